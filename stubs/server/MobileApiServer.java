/*
 * Stand-in for the lending service's mobile API (http://server.example/mobileAPI) and the files it
 * serves (http://server.example/files/<name>), which can't be had. It listens on port 80 of the
 * address stubs/hosts gives server.example (127.0.0.1), keeps its data in memory, loaded from stubs/seed.json
 * on each start(), and answers each action that DataService sends from the request and that data.
 */
package server;

import com.ch88.com.bean.Borrow;
import com.ch88.com.bean.CollectionStatus;
import com.ch88.com.bean.ContractInfo;
import com.ch88.com.bean.EnumInvestmentStatus;
import com.ch88.com.bean.FeedBack;
import com.ch88.com.bean.Fundsdetail;
import com.ch88.com.bean.Investment;
import com.ch88.com.bean.Notice;
import com.ch88.com.bean.PackageInfo;
import com.ch88.com.bean.PageInfo;
import com.ch88.com.bean.Repaydetail;
import com.ch88.com.bean.Request;
import com.ch88.com.bean.RequestBody;
import com.ch88.com.bean.RequestHeader;
import com.ch88.com.bean.Response;
import com.ch88.com.bean.ResponseBody;
import com.ch88.com.bean.ResponseHeader;
import com.ch88.com.bean.SMS;
import com.ch88.com.bean.Tender;
import com.ch88.com.bean.UserInfo;
import com.ch88.com.util.DesEncryptor;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MobileApiServer {

    /** The service's data: stubs/seed.json, and what the requests add to it. */
    public static class Data {
        public PackageInfo version;
        public List<UserInfo> users;
        public List<Tender> tenders;
        /** Tender passwords by tenderId; never sent to the app. */
        public Map<String, String> tenderPasswords;
        /** Notices by typeid (18, 19). */
        public Map<Integer, List<Notice>> notices;
        public List<ContractInfo> contracts;
        /** Each user's records, by userId. */
        public Map<String, List<Investment>> investments;
        public Map<String, List<Repaydetail>> repayments;
        public Map<String, List<Fundsdetail>> funds;
        public List<Borrow> borrows = new ArrayList<>();
        public List<FeedBack> feedbacks = new ArrayList<>();
        final Map<String, String> smsCodes = new HashMap<>();
        final Set<String> verifiedMobiles = new HashSet<>();
        final Set<String> pushedTenders = new HashSet<>();

        public UserInfo user(String userId) {
            for (UserInfo u : users) {
                if (u.getUserId().equals(userId)) {
                    return u;
                }
            }
            return null;
        }
    }

    /** A request the service turns down: a non-zero code with this message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private static final int PAGE_SIZE = 5;
    private static final File DIR = new File("stubs");
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;
    private static int investmentCount;
    public static Data data;

    /** Starts the server once per JVM, and (re)loads the seed data on every call. */
    public static synchronized void start() {
        try (Reader in = Files.newBufferedReader(new File(DIR, "seed.json").toPath())) {
            data = GSON.fromJson(in, Data.class);
            if (server == null) {
                // on the address stubs/hosts gives server.example
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("server.example"), 80), 0);
                server.createContext("/", MobileApiServer::handle);
                server.start();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The phone's inbox: the last code sent to this mobile, or null. */
    public static synchronized String inbox(String mobile) {
        return data.smsCodes.get(mobile);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=UTF-8";
        File file = new File(new File(DIR, "files"), new File(path).getName());
        if (path.startsWith("/files/") && file.isFile()) {
            out = Files.readAllBytes(file.toPath());
            type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
        } else if (path.equals("/mobileAPI")) {
            String param = "";
            for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                if (field.startsWith("param=")) {
                    param = URLDecoder.decode(field.substring(6), UTF_8);
                }
            }
            out = GSON.toJson(answer(GSON.fromJson(param, Request.class))).getBytes(UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    static Response answer(Request request) {
        ResponseHeader head = new ResponseHeader();
        ResponseBody body = new ResponseBody();
        try {
            act(request.getHead(), request.getBody() == null ? new RequestBody() : request.getBody(), body);
            head.setResponseCode(0);
            head.setResponseDesc("成功");
        } catch (Refused e) {
            body = new ResponseBody();
            head.setResponseCode(1);
            head.setResponseDesc(e.getMessage());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        Response response = new Response();
        response.setHead(head);
        response.setBody(body);
        return response;
    }

    private static void act(RequestHeader head, RequestBody in, ResponseBody out) throws GeneralSecurityException {
        switch (String.valueOf(head.getAction())) {
        case "VERSION":
            out.setPackageInfo(data.version);
            break;
        case "LOGIN": {
            UserInfo user = data.user(in.getUserInfo().getUserId());
            check(user != null && user.getUserPwd().equals(in.getUserInfo().getUserPwd()), "用户名或密码错误");
            UserInfo shown = copy(user);
            shown.setUserPwd(null);
            shown.setAccount(null);
            out.setUserInfo(shown);
            break;
        }
        case "TENDERLIST":
            out.setTenderList(page(data.tenders, in, out));
            break;
        case "NOTICELIST": {
            List<Notice> items = new ArrayList<>();
            for (Notice notice : data.notices.getOrDefault(in.getTypeid(), List.of())) {
                Notice item = copy(notice);
                item.setContent(null);
                items.add(item);
            }
            out.setNoticeList(page(items, in, out));
            break;
        }
        case "NOTICEDETAIL":
            for (List<Notice> notices : data.notices.values()) {
                for (Notice notice : notices) {
                    if (notice.getNoticeId().equals(in.getNotice().getNoticeId())) {
                        out.setNotice(notice);
                    }
                }
            }
            check(out.getNotice() != null, "公告不存在");
            break;
        case "MYINVESTMENTS": {
            EnumInvestmentStatus status = in.getInvestment().getInvestmentStatus();
            out.setInvestmentList(page(mine(data.investments, head, i -> i.getInvestmentStatus() == status), in, out));
            break;
        }
        case "MYCOLLECTIONS": {
            CollectionStatus status = in.getRepaydetail().getCollectionStatus();
            out.setRepaydetailList(page(mine(data.repayments, head, r -> r.getCollectionStatus() == status), in, out));
            break;
        }
        case "MYFUNDSDETAIL":
            out.setFundsdetailList(page(mine(data.funds, head, f -> true), in, out));
            break;
        case "CONTRACTLIST":
            out.setInvestment(invest(caller(head), in.getInvestment()));
            break;
        case "CONTRACT": {
            Investment investment = new Investment();
            for (ContractInfo contract : data.contracts) {
                if (contract.getContractCode().equals(in.getInvestment().getContractInfo().getContractCode())) {
                    investment.setContractInfo(contract);
                }
            }
            check(investment.getContractInfo() != null, "协议不存在");
            out.setInvestment(investment);
            break;
        }
        case "GETSMSCODE":
            sendCode(in);
            break;
        case "CHECKSMSCODE": {
            SMS sms = in.getSms();
            check(sms.getSmsCode() != null && sms.getSmsCode().equals(data.smsCodes.get(sms.getSmsMobile())), "验证码错误");
            data.verifiedMobiles.add(sms.getSmsMobile());
            break;
        }
        case "REGISTER": {
            UserInfo wanted = in.getUserInfo();
            check(data.verifiedMobiles.contains(wanted.getUserMobile()), "请先验证手机号码");
            check(data.user(wanted.getUserId()) == null, "该用户名已被注册");
            data.verifiedMobiles.remove(wanted.getUserMobile());
            UserInfo user = GSON.fromJson("{\"hasChinaPnr\":false}", UserInfo.class);
            user.setUserId(wanted.getUserId());
            user.setUserPwd(wanted.getUserPwd());
            user.setUserMobile(wanted.getUserMobile());
            data.users.add(user);
            break;
        }
        case "RESETPWD": {
            UserInfo user = data.user(in.getUserInfo().getUserId());
            check(user != null && data.verifiedMobiles.remove(user.getUserMobile()), "请先验证手机号码");
            user.setUserPwd(in.getUserInfo().getUserPwd());
            break;
        }
        case "CHANGEPWD": {
            UserInfo user = caller(head);
            check(user.getUserPwd().equals(in.getUserInfo().getUserPwd()), "原密码错误");
            user.setUserPwd(in.getUserInfo().getNewUserPwd());
            break;
        }
        case "MYACCOUNT":
        case "TOCASH":
        case "BALANCESHEET": {
            UserInfo shown = copy(caller(head));
            check(shown.getAccount() != null, "您尚未开通第三方支付账户");
            shown.setUserPwd(null);
            out.setUserInfo(shown);
            break;
        }
        case "DOBORROW":
            data.borrows.add(in.getBorrow());
            break;
        case "FEEDBACK":
            data.feedbacks.add(in.getFeedBack());
            break;
        case "PUSH": {
            Tender newest = null;
            for (Tender tender : data.tenders) {
                if (!data.pushedTenders.contains(tender.getTenderId())
                        && (newest == null || tender.getStartTime() > newest.getStartTime())) {
                    newest = tender;
                }
            }
            check(newest != null, "暂无新标");
            data.pushedTenders.add(newest.getTenderId());
            out.setTender(newest);
            break;
        }
        default:
            throw new Refused("不支持的请求");
        }
    }

    /** Checks an investment against the tender and the user's money; answers it with its contracts. */
    private static Investment invest(UserInfo user, Investment wanted) {
        Tender tender = null;
        for (Tender t : data.tenders) {
            if (t.getTenderId().equals(wanted.getTenderId())) {
                tender = t;
            }
        }
        check(tender != null, "该标不存在");
        double amount = wanted.getInvestAmount();
        check(amount >= tender.getMinAmount(), "投资金额不能低于" + tender.getMinAmount() + "元");
        check(tender.getMaxAmount() <= 0 || amount <= tender.getMaxAmount(), "投资金额不能高于" + tender.getMaxAmount() + "元");
        check(amount <= tender.getNeedamount(), "投资金额超过剩余可投金额" + tender.getNeedamount() + "元");
        check(user.getAccount() != null, "您尚未开通第三方支付账户");
        check(amount <= user.getAccount().getUsableAmount(), "可用余额不足，请先充值");
        check(!tender.getNeedPwd() || Objects.equals(data.tenderPasswords.get(tender.getTenderId()), wanted.getInvestPwd()),
                "投标密码错误");
        Investment investment = new Investment();
        investment.setInvestmentId("I" + (1000 + ++investmentCount));
        investment.setTenderId(tender.getTenderId());
        investment.setBorrowName(tender.getBorrowName());
        investment.setInvestAmount(wanted.getInvestAmount());
        List<ContractInfo> contracts = new ArrayList<>();
        for (ContractInfo contract : data.contracts) {
            ContractInfo item = copy(contract);
            item.setContent(null);
            contracts.add(item);
        }
        investment.setContractList(contracts);
        return investment;
    }

    /** Makes a code for the mobile and sends it, as the SMS gateway would. */
    private static void sendCode(RequestBody in) {
        SMS sms = in.getSms();
        String mobile = sms.getSmsMobile();
        if (sms.getSmsType().name().endsWith("FORGOTPWD")) {
            UserInfo user = in.getUserInfo() == null ? null : data.user(in.getUserInfo().getUserId());
            check(user != null, "该用户不存在");
            check(user.getUserMobile().equals(mobile), "手机号码与该用户绑定的号码不一致");
        } else {
            check(mobile != null && mobile.matches("\\d{11}"), "请输入正确的11位手机号码");
            check(data.users.stream().noneMatch(u -> mobile.equals(u.getUserMobile())), "该手机号码已注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        data.smsCodes.put(mobile, code);
        System.out.println(sms.getSmsType().name().startsWith("VOICE_")
                ? "[voice call to " + mobile + "] 您的验证码是 " + String.join(" ", code.split(""))
                : "[SMS to " + mobile + "] 验证码 " + code + "，请勿泄露给他人");
    }

    /** The user the token names: the token is computed for each user as the app does. */
    private static UserInfo caller(RequestHeader head) throws GeneralSecurityException {
        for (UserInfo user : data.users) {
            String origin = user.getUserId() + "&" + user.getUserPwd() + "&" + "TOKEN_SALT";
            if (DesEncryptor.encrypt(origin, "CHANGEME").replace('+', '$').equals(head.getToken())) {
                return user;
            }
        }
        throw new Refused("请先登录");
    }

    private static <T> List<T> mine(Map<String, List<T>> records, RequestHeader head, Predicate<T> filter)
            throws GeneralSecurityException {
        List<T> all = records.getOrDefault(caller(head).getUserId(), List.of());
        return all.stream().filter(filter).collect(Collectors.toList());
    }

    /** The requested page (1-based; 0 or none is the first), with pageInfo set on the answer. */
    private static <T> List<T> page(List<T> all, RequestBody in, ResponseBody out) {
        PageInfo pageInfo = in.getPageInfo() == null ? new PageInfo() : in.getPageInfo();
        int index = pageInfo.getPageIndex() == null ? 1 : Math.max(1, pageInfo.getPageIndex());
        pageInfo.setPageIndex(index);
        pageInfo.setPageCount((all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        out.setPageInfo(pageInfo);
        int from = Math.min(all.size(), (index - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(T bean) {
        return (T) GSON.fromJson(GSON.toJson(bean), bean.getClass());
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new Refused(message);
        }
    }
}
