/*
 * Builds a typed request object for each server action and runs it on a shared pool of four
 * threads. Each public method takes a header for its EnumAction from RequestHeaderProvider, fills
 * a RequestBody when the action has parameters, and queues a RequestTask that posts to the
 * mobileAPI URL and reports to the ResponseCallback; downloadFile queues a DownloadTask instead.
 * Every method returns at once, and the callbacks run later on a pool thread rather than the
 * caller's. getInstance keeps one shared instance, whose Gson the tasks read.
 */
package com.ch88.com.remote;

import android.content.Context;

import com.ch88.com.bean.Borrow;
import com.ch88.com.bean.CollectionStatus;
import com.ch88.com.bean.EnumAction;
import com.ch88.com.bean.EnumInvestmentStatus;
import com.ch88.com.bean.FeedBack;
import com.ch88.com.bean.Investment;
import com.ch88.com.bean.Notice;
import com.ch88.com.bean.PageInfo;
import com.ch88.com.bean.Repaydetail;
import com.ch88.com.bean.Request;
import com.ch88.com.bean.RequestBody;
import com.ch88.com.bean.SMS;
import com.ch88.com.bean.SmsType;
import com.ch88.com.bean.Tender;
import com.ch88.com.bean.UserInfo;
import com.ch88.com.callback.Callback;
import com.ch88.com.callback.ResponseCallback;
import com.ch88.com.util.RequestHeaderProvider;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataService {

    /**
     * Static and fixed at four threads, so at most four requests or downloads run together and
     * later ones wait in the pool's queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(4);
    private static DataService instance;
    /**
     * Package-visible so RequestTask can serialize requests and parse responses with this one
     * instance.
     */
    Gson gson;
    private RequestHeaderProvider helper;

    /**
     * Package-private, so code outside this package must go through getInstance.
     */
    DataService(Context context) {
        helper = RequestHeaderProvider.getInstance(context);
        gson = new Gson();
    }

    /**
     * Creates the instance on the first call only; the context given then is the only one passed
     * to RequestHeaderProvider, and contexts passed on later calls are ignored.
     */
    public static DataService getInstance(Context context) {
        if (instance == null) {
            instance = new DataService(context);
        }
        return instance;
    }

    /**
     * Binds the URL, request and callback into a task that does the network work only when a pool
     * thread runs it.
     */
    private Runnable createTask(String url, Request request, ResponseCallback callback) {
        return new RequestTask(this, url, request, callback);
    }

    private void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * The body holds only a PageInfo with the page index; TenderListFragment starts at page 1.
     */
    public void fetchTenderList(int pageIndex, ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.TENDERLIST));
        RequestBody body = new RequestBody();
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageIndex(pageIndex);
        body.setPageInfo(pageInfo);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Same paging as fetchTenderList, plus the notice type id set on the body.
     */
    public void fetchNoticeList(int pageIndex, Integer noticeType,
                                ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.NOTICELIST));
        RequestBody body = new RequestBody();
        body.setTypeid(noticeType);
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageIndex(pageIndex);
        body.setPageInfo(pageInfo);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * No body is set, so the request carries only the PUSH header.
     */
    public void fetchPush(ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.PUSH));
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * The Borrow object is sent as the body's borrow exactly as passed.
     */
    public void doBorrow(Borrow borrow, ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.DOBORROW));
        RequestBody body = new RequestBody();
        body.setBorrow(borrow);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * The FeedBack object is sent in the body as passed.
     */
    public void sendFeedback(FeedBack feedBack, ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.FEEDBACK));
        RequestBody body = new RequestBody();
        body.setFeedBack(feedBack);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Requests the contract for an existing Investment, which is placed in the body unchanged.
     */
    public void fetchContract(Investment investment, ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.CONTRACT));

        RequestBody body = new RequestBody();

        body.setInvestment(investment);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * The passed Notice is the body's notice; the detail comes back through the callback.
     */
    public void fetchNoticeDetail(Notice notice, ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.NOTICEDETAIL));
        RequestBody body = new RequestBody();
        body.setNotice(notice);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Only the SMS type and mobile number are set; the code itself is sent later by verifySmsCode.
     */
    public void requestSmsCode(SmsType smsType, String mobile,
                               ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.GETSMSCODE));
        RequestBody body = new RequestBody();
        SMS sms = new SMS();
        sms.setSmsType(smsType);
        sms.setSmsMobile(mobile);
        body.setSms(sms);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Builds the same SMS object as requestSmsCode plus the entered code, under the CHECKSMSCODE
     * action.
     */
    public void verifySmsCode(SmsType smsType, String smsCode, String mobile,
                              ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.CHECKSMSCODE));
        RequestBody body = new RequestBody();
        SMS sms = new SMS();
        sms.setSmsType(smsType);
        sms.setSmsCode(smsCode);
        sms.setSmsMobile(mobile);
        body.setSms(sms);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Builds a new Investment from the tender's id, the amount and the password, which is set only
     * when investPwd is non-null. tender must not be null. The header uses the CONTRACTLIST
     * action.
     */
    public void invest(Tender tender, float investAmount, String investPwd,
                       ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.CONTRACTLIST));
        RequestBody body = new RequestBody();
        Investment investment = new Investment();
        investment.setTenderId(tender.getTenderId());
        if (investPwd != null) {
            investment.setInvestPwd(investPwd);
        }
        investment.setInvestAmount(investAmount);
        body.setInvestment(investment);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Runs on the same four-thread pool as API requests; progress and the result go to a Callback
     * rather than a ResponseCallback.
     */
    public void downloadFile(File destFileDir, String downloadURL,
                             Callback callback) {
        execute(new DownloadTask(this, destFileDir, downloadURL, callback));
    }

    /**
     * Paged like fetchTenderList, with the index given as an Integer.
     */
    public void fetchFundsDetail(Integer pageIndex, ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.MYFUNDSDETAIL));
        RequestBody body = new RequestBody();
        PageInfo pageinfo = new PageInfo();
        pageinfo.setPageIndex(pageIndex);
        body.setPageInfo(pageinfo);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Sends the page index plus a Repaydetail that carries only the collection status filter.
     */
    public void fetchCollections(Integer pageIndex, CollectionStatus status,
                                 ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.MYCOLLECTIONS));
        RequestBody body = new RequestBody();

        PageInfo pageinfo = new PageInfo();
        pageinfo.setPageIndex(pageIndex);
        body.setPageInfo(pageinfo);
        Repaydetail repaydetail = new Repaydetail();
        repaydetail.setCollectionStatus(status);
        body.setRepaydetail(repaydetail);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Sends the page index plus an Investment that carries only the status filter.
     */
    public void fetchMyInvestments(Integer pageIndex,
                                   EnumInvestmentStatus status, ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.MYINVESTMENTS));
        RequestBody body = new RequestBody();
        PageInfo pageinfo = new PageInfo();
        pageinfo.setPageIndex(pageIndex);
        body.setPageInfo(pageinfo);
        Investment investment = new Investment();
        investment.setInvestmentStatus(status);
        body.setInvestment(investment);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Sends the user id and new password in a UserInfo under the RESETPWD action.
     */
    public void resetPassword(String userId, String userPwd,
                              ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.RESETPWD));
        RequestBody body = new RequestBody();
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        userInfo.setUserPwd(userPwd);
        body.setUserInfo(userInfo);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * The UserInfo carries the id, password and mobile number together in one request.
     */
    public void register(String userId, String userPwd, String phoneNum,
                         ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.REGISTER));
        RequestBody body = new RequestBody();
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        userInfo.setUserPwd(userPwd);
        userInfo.setUserMobile(phoneNum);
        body.setUserInfo(userInfo);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * No body is set; only the TOCASH header is sent.
     */
    public void toCash(ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.TOCASH));
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * Same SMS fields as requestSmsCode, but also sends a UserInfo that holds only the user id.
     */
    public void requestSmsCodeForUser(SmsType smsType, String mobile,
                                      String userId, ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.GETSMSCODE));
        RequestBody body = new RequestBody();
        SMS sms = new SMS();
        sms.setSmsType(smsType);
        sms.setSmsMobile(mobile);
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        body.setUserInfo(userInfo);
        body.setSms(sms);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * The old password goes in userPwd and the new one in newUserPwd; no user id is set in the
     * body.
     */
    public void changePassword(String oldPwd, String newPwd,
                               ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.CHANGEPWD));
        RequestBody body = new RequestBody();
        UserInfo userInfo = new UserInfo();
        userInfo.setUserPwd(oldPwd);
        userInfo.setNewUserPwd(newPwd);
        body.setUserInfo(userInfo);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * No body is set; only the VERSION header is sent.
     */
    public void checkVersion(ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.VERSION));
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * pwdMd5 is placed in userPwd exactly as given; no hashing is done in this method.
     */
    public void login(String userId, String pwdMd5, ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.LOGIN));
        RequestBody body = new RequestBody();
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        userInfo.setUserPwd(pwdMd5);
        body.setUserInfo(userInfo);
        request.setBody(body);
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * No body is set; only the BALANCESHEET header is sent.
     */
    public void fetchBalanceSheet(ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.BALANCESHEET));
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

    /**
     * No body is set; only the MYACCOUNT header is sent.
     */
    public void fetchAccount(ResponseCallback callback) {
        Request request = new Request();
        request.setHead(helper.getRequestHeader(EnumAction.MYACCOUNT));
        execute(createTask("http://server.example/mobileAPI", request, callback));
    }

}
