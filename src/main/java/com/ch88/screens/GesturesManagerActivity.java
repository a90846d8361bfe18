/*
 * Guides the user through creating a 3x3 gesture lock pattern. A GestureStage value drives the
 * whole screen: setStage sets the header, the two buttons' text and enabled state, whether input
 * is accepted, the display mode, and any per-stage action such as clearing or showing a preview.
 * The pattern listener and the two buttons move the screen between stages. onClick accepts only
 * button and stage pairs that match and throws IllegalStateException for any other. Both the stage
 * and the chosen pattern survive recreation through the saved state, and a confirmed pattern is
 * saved through AccountCleaner before the screen closes.
 */
package com.ch88.screens;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ch88.com.view.AccountCleaner;
import com.ch88.com.view.DisplayMode;
import com.ch88.com.view.GestureCell;
import com.ch88.com.view.GestureListener;
import com.ch88.com.view.LockPatternView;

import java.util.List;

public class GesturesManagerActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Stays null until a first pattern is chosen; Retry sets it back to null. It is stored as a
     * string when the state is saved.
     */
    protected List<GestureCell> chosenPattern = null;
    LockPatternView lockView;
    Button leftButton;
    Button rightButton;
    protected TextView messageView;

    /** 当前设置阶段 **/
    GestureStage stage = GestureStage.Introduction;

    /**
     * Indexed as [row][column] to match GestureCell's getRow and getColumn.
     */
    private View[][] previewCells = new View[3][3];

    /**
     * Posted on the lock view by scheduleClear in the two wrong stages.
     */
    Runnable clearTask = new ResetPatternTask(this);

    protected GestureListener patternListener = new GesturePatternListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 界面加载 **/
        setContentView(R.layout.gesturepassword_create);
        
        /** 密码the lockview **/
        lockView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
        /** 密码输入提示设置 **/
        messageView = (TextView) findViewById(R.id.gesturepwd_create_text);
        /** 密码监听方法 **/
        lockView.setOnPatternListener(patternListener);
        /** 开启振动 **/
        lockView.setTactileFeedbackEnabled(true);
        rightButton = (Button) findViewById(R.id.right_btn);
        leftButton = (Button) findViewById(R.id.reset_btn);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        initPreviewViews();
        // The stage is restored by ordinal, so saved value 3 becomes GestureStage.values()[3].
        // Reordering the enum constants would therefore restore a different stage.
        if (savedInstanceState != null) {
            String string = savedInstanceState.getString("chosenPattern");
            // The pattern is restored before setStage, so that NeedToConfirm's highlightPreview
            // has cells to mark.
            if (string != null)
                chosenPattern = AccountCleaner.stringToPattern(string);
            setStage(GestureStage.values()[savedInstanceState.getInt("uiStage")]);
        } else {
            setStage(GestureStage.Introduction);
        }
    }

    private void initPreviewViews() {
        // Replaces the array made by the field initializer. View preview_n lands at row n / 3 and
        // column n % 3; for example, preview_5 goes to [1][2].
        previewCells = new View[3][3];
        previewCells[0][0] = findViewById(R.id.gesturepwd_setting_preview_0);
        previewCells[0][1] = findViewById(R.id.gesturepwd_setting_preview_1);
        previewCells[0][2] = findViewById(R.id.gesturepwd_setting_preview_2);
        previewCells[1][0] = findViewById(R.id.gesturepwd_setting_preview_3);
        previewCells[1][1] = findViewById(R.id.gesturepwd_setting_preview_4);
        previewCells[1][2] = findViewById(R.id.gesturepwd_setting_preview_5);
        previewCells[2][0] = findViewById(R.id.gesturepwd_setting_preview_6);
        previewCells[2][1] = findViewById(R.id.gesturepwd_setting_preview_7);
        previewCells[2][2] = findViewById(R.id.gesturepwd_setting_preview_8);
    }

    /**
     * 设置密码的UI流程 The current stage in the creation process. Updating the Stage
     * causes an update to the display as well.
     */
    void setStage(GestureStage newStage) {
        stage = newStage;
        /** 密码动画 **/
        if (newStage == GestureStage.ChoiceTooShort) {
            // For this stage, headerMessage is used as a format string, with 4 filled into it.
            messageView.setText(getResources().getString(
                    newStage.headerMessage,
                    4));
        } else {
            messageView.setText(newStage.headerMessage);
        }
        /** 左按键设置清除或取消 **/
        if (newStage.leftMode == LeftButtonState.Gone) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(newStage.leftMode.text);
            leftButton.setEnabled(newStage.leftMode.enabled);
        }
        /** 右按键 返回 取消 清除 **/
        rightButton.setText(newStage.rightMode.text);
        rightButton.setEnabled(newStage.rightMode.enabled);

        if (newStage.patternEnabled) {
            lockView.enableInput();
        } else {
            lockView.disableInput();
        }
        // Correct is set first so the display always starts in a normal state; the two wrong
        // stages then change it to Wrong below.
        lockView.setDisplayMode(DisplayMode.Correct);
        // Runs on the stage just stored, so each stage's action happens every time setStage is
        // called.
        switch (stage) {
        case Introduction:
            lockView.clearPattern();
            break;
        case HelpScreen:
            break;
        case ChoiceTooShort:
            lockView.setDisplayMode(DisplayMode.Wrong);
            scheduleClear();
            break;
        case NeedToConfirm:
            lockView.clearPattern();
            // The drawing surface is cleared, while the preview grid shows the first pattern the
            // user must repeat.
            highlightPreview();
            break;
        case ConfirmWrong:
            lockView.setDisplayMode(DisplayMode.Wrong);
            scheduleClear();
            break;
        case ChoiceConfirmed:
            break;
        case FirstChoiceValid:
            break;
        }
    }

    private void highlightPreview() {
        if (chosenPattern != null) {
            // Each chosen cell's preview view gets the selected background. With a null pattern,
            // nothing is marked.
            for (GestureCell cell : chosenPattern) {
                previewCells[cell.getRow()][cell.getColumn()]
                        .setBackgroundResource(R.drawable.gesture_create_grid_selected);
            }
        }
    }

    private void scheduleClear() {
        // Any pending clear is removed first, so only one clear is ever queued; each new wrong
        // entry restarts the 2000 ms wait.
        lockView.removeCallbacks(clearTask);
        lockView.postDelayed(clearTask, 2000L);
    }

    /**
     * 保存密码并关闭界面 Take the given pattern and save it.
     */
    private void saveAndFinish() {
        // Only reached from the ChoiceConfirmed stage, so chosenPattern holds the pattern that was
        // just confirmed.
        AccountCleaner keeper = new AccountCleaner(getApplicationContext());
        keeper.saveLockPattern(chosenPattern);
        Toast.makeText(this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.reset_btn:
            // Retry drops the chosen pattern and starts over from Introduction; Cancel closes the
            // screen without saving anything.
            if (stage.leftMode == LeftButtonState.Retry) {
                chosenPattern = null;
                lockView.clearPattern();
                setStage(GestureStage.Introduction);
            } else if (stage.leftMode == LeftButtonState.Cancel) {
                finish();
            } else {
                throw new IllegalStateException(
                        "left footer button pressed, but stage of " + stage
                                + " doesn't make sense");
            }
            break;
        case R.id.right_btn:
            // Continue is only valid in FirstChoiceValid, where it moves on to confirmation.
            if (stage.rightMode == RightButtonState.Continue) {
                if (stage == GestureStage.FirstChoiceValid) {
                    setStage(GestureStage.NeedToConfirm);
                } else {
                    throw new IllegalStateException("expected ui stage "
                            + GestureStage.FirstChoiceValid
                            + " when button is " + RightButtonState.Continue);
                }
            } else if (stage.rightMode == RightButtonState.Confirm) {
                if (stage == GestureStage.ChoiceConfirmed) {
                    saveAndFinish();
                } else {
                    throw new IllegalStateException("expected ui stage "
                            + GestureStage.ChoiceConfirmed
                            + " when button is " + RightButtonState.Confirm);
                }
            } else if (stage.rightMode == RightButtonState.Ok) {
                if (stage == GestureStage.HelpScreen) {
                    lockView.clearPattern();
                    lockView.setDisplayMode(DisplayMode.Correct);
                    setStage(GestureStage.Introduction);
                } else {
                    throw new IllegalStateException(
                            "Help screen is only mode with ok button, but "
                                    + "stage is " + stage);
                }
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken here only on the first press, not on repeats, and only in HelpScreen, where
        // it returns to Introduction; elsewhere it closes the screen as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && stage == GestureStage.HelpScreen) {
            setStage(GestureStage.Introduction);
            return true;
        }
        // Menu opens the help screen, but only from the Introduction stage.
        if (keyCode == KeyEvent.KEYCODE_MENU
                && stage == GestureStage.Introduction) {
            setStage(GestureStage.HelpScreen);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pattern is written only when it is non-null, which matches the null check in
        // onCreate when the state is restored.
        outState.putInt("uiStage", stage.ordinal());
        if (chosenPattern != null)
            outState.putString("chosenPattern",
                    AccountCleaner.patternToString(chosenPattern));
    }
}
