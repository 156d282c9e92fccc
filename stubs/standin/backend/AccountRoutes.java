// Part of the stand-in for the app's backend server (see BackendServer): accounts. Log in or
// register by phone or e-mail with a code, log in by password, log in with a platform identity
// (third-party) or the carrier's one-key token, access tokens for a device that logged in (each
// valid until it ages out), verification codes (6 digits, 10 minutes, printed to the log; a
// picture code is needed after 3 codes in an hour), the captcha picture, checking the current
// account, binding and unbinding, password reset, profile update and unregistering. Ret codes
// the app acts on: 1 sent too often, 2/3 token expired/missing, 13 bad e-mail address, 15
// picture code needed, 16 picture code wrong.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.carrier.OneKeyLogin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class AccountRoutes {

    static final String MOBILE = "bymobile";
    static final String MAIL = "bymail";
    static final String ONE_KEY = "byymonekey";
    private static final long CODE_LIFE_MS = 10 * 60 * 1000L;
    private static final long RESEND_GAP_MS = 60 * 1000L;
    private static final long CAPTCHA_LIFE_MS = 5 * 60 * 1000L;
    private static final int CODES_WITHOUT_CAPTCHA = 3;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(Map<String, Route> routes) {
        routes.put("account/v1/login/register", r -> login(r, MOBILE));
        routes.put("account/v1/login/registerByMail", r -> login(r, MAIL));
        routes.put("account/v1/login/login", AccountRoutes::platformLogin);
        routes.put("account/v1/login/getaccesstoken", AccountRoutes::accessToken);
        routes.put("account/v1/login/getSmsCountryCodes", r -> Data.json("countries.json"));
        routes.put("smscenter/v1/sms/validatorcode", r -> sendCode(r, MOBILE, r.need("phone")));
        routes.put("account/v1/login/mailValidCode", r -> sendCode(r, MAIL, r.need("email")));
        routes.put("smscenter/v1/sms/getcaptcha", AccountRoutes::captcha);
        routes.put("account/v1/login/checkaccount", AccountRoutes::checkAccount);
        routes.put("account/v1/login/bindingaccount", AccountRoutes::bind);
        routes.put("account/v1/login/unbindingaccount", AccountRoutes::unbind);
        routes.put("account/v1/login/resetpwd", r -> resetPassword(r, MOBILE));
        routes.put("account/v1/login/resetMailPwd", r -> resetPassword(r, MAIL));
        routes.put("account/v1/login/unregister", AccountRoutes::unregister);
        routes.put("account/v1/user/updateuserinfo", AccountRoutes::updateProfile);
        routes.put("account/v1/user/connectDevice", AccountRoutes::deviceConnected);
    }

    private static Object deviceConnected(Req r) {
        Store.User user = r.userOrNull();
        r.store.state.connections.add(Req.object("printerType", r.opt("printerType"),
                "userId", user == null ? null : user.userId, "time", BackendServer.now()));
        r.store.changed();
        return null;
    }

    /** Phone numbers as given; e-mail addresses in lower case. */
    private static String normal(String loginway, String account) {
        return MAIL.equals(loginway) ? account.toLowerCase() : account;
    }

    private static String codeKey(String loginway, String account) {
        return (MAIL.equals(loginway) ? "mail:" : "sms:") + normal(loginway, account);
    }

    private static Object login(Req r, String loginway) throws Fail {
        String account = normal(loginway, r.need("account"));
        Store.User user = r.store.findUser(loginway, account);
        String password = r.opt("password");
        if (password != null) {
            if (user == null) {
                throw new Fail(4, "This account is not registered yet: log in with a code");
            }
            if (user.passwordHash == null) {
                throw new Fail(5, "No password is set: log in with a code");
            }
            if (!user.passwordHash.equals(hash(user.passwordSalt, password))) {
                throw new Fail(5, "Wrong password");
            }
        } else {
            checkCode(r, codeKey(loginway, account), r.need("validatorcode"));
            if (user == null) {
                user = newUser(r, "User " + account.substring(Math.max(0, account.length() - 4)));
                addAccount(user, loginway, account, null, r.opt("nationcode"));
                BackendServer.log("registered " + user.userId + " (" + loginway + " " + account + ")");
            }
        }
        return loggedIn(r, user, loginway);
    }

    /** A platform's sign-in: the identity is its unionid, else openid, else access token. */
    private static Object platformLogin(Req r) throws Fail {
        String loginway = r.need("loginway");
        if (ONE_KEY.equals(loginway)) {
            return oneKeyLogin(r);
        }
        String id = first(r.opt("unionid"), r.opt("openid"), r.opt("accesstoken"), r.opt("account"));
        if (id == null) {
            throw new Fail(9, "No identity given");
        }
        Store.User user = r.store.findUser(loginway, id);
        if (user == null) {
            String phone = r.opt("phone");
            if (phone != null) {
                checkCode(r, codeKey(MOBILE, phone), r.need("validatorcode"));
                user = r.store.findUser(MOBILE, phone);
            }
            if (user == null) {
                user = newUser(r, first(r.opt("name"), "User"));
                user.userPic = r.opt("headpic");
                user.sex = r.opt("sex");
                if (phone != null) {
                    addAccount(user, MOBILE, phone, null, null);
                }
                BackendServer.log("registered " + user.userId + " (" + loginway + " " + id + ")");
            }
            addAccount(user, loginway, id, r.opt("name"), null);
        }
        return loggedIn(r, user, loginway);
    }

    /** One-key login: the carrier gives the phone number behind its token; that number's account logs in, made on first use. */
    private static Object oneKeyLogin(Req r) throws Fail {
        String phone = OneKeyLogin.exchange(r.need("accesstoken"));
        if (phone == null) {
            throw new Fail(9, "The one-key login token is not valid");
        }
        Store.User user = r.store.findUser(MOBILE, phone);
        if (user == null) {
            user = newUser(r, "User " + phone.substring(Math.max(0, phone.length() - 4)));
            addAccount(user, MOBILE, phone, null, null);
            BackendServer.log("registered " + user.userId + " (" + ONE_KEY + " " + phone + ")");
        }
        return loggedIn(r, user, MOBILE);
    }

    /** A new token for the device's session; the ones issued before stay valid until they age out. */
    private static Object accessToken(Req r) throws Fail {
        String loginway = r.need("loginway");
        Store.User user = r.store.findUser(loginway, normal(loginway, r.need("account")));
        Store.Session session = user == null ? null : r.store.session(user.userId, r.device(null));
        if (session == null) {
            throw new Fail(3, "Not logged in on this device");
        }
        String token = randomHex(16);
        long now = BackendServer.now();
        session.tokens.values().removeIf(time -> now - time > Req.TOKEN_LIFE_MS);
        session.tokens.put(token, now);
        r.store.changed();
        return Req.object("accesstoken", token);
    }

    private static Object sendCode(Req r, String loginway, String account) throws Fail {
        if (MAIL.equals(loginway) && !EMAIL.matcher(account).matches()) {
            throw new Fail(13, "Not a valid e-mail address");
        }
        if (MOBILE.equals(loginway) && !account.matches("\\d{5,15}")) {
            throw new Fail(9, "Not a valid phone number");
        }
        long now = BackendServer.now();
        Store.Code code = r.store.code(codeKey(loginway, account));
        code.sendTimes.removeIf(t -> now - t > 60 * 60 * 1000L);
        if (!code.sendTimes.isEmpty() && now - code.sendTimes.get(code.sendTimes.size() - 1) < RESEND_GAP_MS) {
            throw new Fail(1, "A code was sent less than a minute ago");
        }
        String captcha = r.opt("captcha");
        if (captcha != null) {
            boolean right = code.captcha != null && now - code.captchaTime <= CAPTCHA_LIFE_MS && code.captcha.equalsIgnoreCase(captcha);
            code.captcha = null;
            r.store.changed();
            if (!right) {
                throw new Fail(16, "The picture code is wrong or has expired");
            }
        } else if (code.sendTimes.size() >= CODES_WITHOUT_CAPTCHA) {
            throw new Fail(15, "Too many codes: enter the picture code");
        }
        code.code = String.format("%06d", RANDOM.nextInt(1000000));
        code.codeTime = now;
        code.wrongTries = 0;
        code.sendTimes.add(now);
        r.store.changed();
        String to = MAIL.equals(loginway) ? "e-mail to " + account
                : "SMS to " + (r.opt("nationcode") == null ? "" : "+" + r.opt("nationcode") + " ") + account;
        BackendServer.log(to + ": verification code " + code.code);
        return null;
    }

    /** The captcha for the number or address in "phone" (the app puts an e-mail address there too). */
    private static Object captcha(Req r) throws Exception {
        String account = r.need("phone");
        Store.Code code = r.store.code(codeKey(account.contains("@") ? MAIL : MOBILE, account));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
        }
        code.captcha = text.toString();
        code.captchaTime = BackendServer.now();
        r.store.changed();
        BackendServer.log("picture code for " + account + ": " + code.captcha);
        return new Route.Reply("image/png", Pictures.captcha(code.captcha));
    }

    /** Takes the code once; five wrong tries spend it. */
    private static void checkCode(Req r, String key, String given) throws Fail {
        Store.Code code = r.store.state.codes.get(key);
        if (code == null || code.code == null || BackendServer.now() - code.codeTime > CODE_LIFE_MS) {
            throw new Fail(6, "The verification code has expired: request a new one");
        }
        r.store.changed();
        if (!code.code.equals(given)) {
            if (++code.wrongTries >= 5) {
                code.code = null;
            }
            throw new Fail(6, "Wrong verification code");
        }
        code.code = null;
    }

    private static Object checkAccount(Req r) throws Fail {
        Store.User user = r.user();
        String account = r.need("oldaccount");
        String loginway = account.contains("@") ? MAIL : MOBILE;
        if (Store.account(user, loginway, normal(loginway, account)) == null) {
            throw new Fail(4, "This is not the account's " + (MAIL.equals(loginway) ? "e-mail address" : "phone number"));
        }
        checkCode(r, codeKey(loginway, account), r.need("validatorcode"));
        return null;
    }

    /** Binds a phone number or address (with its code) or a platform identity, in place of the one of that kind. */
    private static Object bind(Req r) throws Fail {
        Store.User user = r.user();
        String loginway = r.need("loginway");
        String account;
        if (MOBILE.equals(loginway) || MAIL.equals(loginway)) {
            account = normal(loginway, r.need("account"));
            checkCode(r, codeKey(loginway, account), r.need("validatorcode"));
        } else {
            account = first(r.opt("unionid"), r.opt("openid"), r.opt("account"));
            if (account == null) {
                throw new Fail(9, "No identity given");
            }
        }
        Store.User other = r.store.findUser(loginway, account);
        if (other != null && other != user) {
            throw new Fail(7, "This account is bound to another user");
        }
        user.accounts.removeIf(a -> a.loginway.equals(loginway));
        addAccount(user, loginway, account, r.opt("name"), r.opt("nationcode"));
        r.store.changed();
        return loginBean(user, loginway);
    }

    private static Object unbind(Req r) throws Fail {
        Store.User user = r.user();
        String loginway = r.need("loginway");
        if (Store.account(user, loginway, null) == null) {
            throw new Fail(10, "No such account is bound");
        }
        if (user.accounts.size() == 1) {
            throw new Fail(8, "This is the only way to log in: it cannot be unbound");
        }
        user.accounts.removeIf(a -> a.loginway.equals(loginway));
        r.store.changed();
        return loginBean(user, null);
    }

    private static Object resetPassword(Req r, String loginway) throws Fail {
        String account = normal(loginway, r.need("account"));
        String password = r.need("password");
        if (password.length() < 6 || password.length() > 16) {
            throw new Fail(9, "The password must have 6 to 16 characters");
        }
        Store.User user = r.store.findUser(loginway, account);
        if (user == null) {
            throw new Fail(4, "This account is not registered");
        }
        checkCode(r, codeKey(loginway, account), r.need("validatorcode"));
        setPassword(user, password);
        r.store.changed();
        return null;
    }

    private static Object unregister(Req r) throws Fail {
        Store.User user = r.user();
        r.store.removeUser(user);
        BackendServer.log("unregistered " + user.userId);
        return Req.object("msg", "The account and its data have been deleted");
    }

    private static Object updateProfile(Req r) throws Fail {
        Store.User user = r.user();
        user.nickName = first(r.opt("nickName"), user.nickName);
        user.birthDay = first(r.opt("birthday"), user.birthDay);
        user.sex = first(r.opt("sex"), user.sex);
        user.userPic = first(r.opt("pic"), user.userPic);
        r.store.changed();
        return userInfo(user);
    }

    private static Store.User newUser(Req r, String nickName) {
        Store.User user = new Store.User();
        user.userId = r.store.newId("u");
        user.codeId = String.valueOf(10000000 + r.store.state.nextId);
        user.nickName = nickName;
        r.store.state.users.add(user);
        return user;
    }

    private static void addAccount(Store.User user, String loginway, String account, String name, String nationCode) {
        Store.Account a = new Store.Account();
        a.loginway = loginway;
        a.account = account;
        a.name = name;
        a.nationCode = nationCode;
        user.accounts.add(a);
    }

    static void setPassword(Store.User user, String password) {
        user.passwordSalt = randomHex(8);
        user.passwordHash = hash(user.passwordSalt, password);
    }

    /** Opens a session for this device; the app then fetches its token through getaccesstoken. */
    private static Object loggedIn(Req r, Store.User user, String loginway) {
        String device = r.device(r.opt("mobileid"));
        if (r.store.session(user.userId, device) == null) {
            Store.Session session = new Store.Session();
            session.userId = user.userId;
            session.device = device;
            r.store.state.sessions.add(session);
        }
        r.store.changed();
        BackendServer.log("logged in " + user.userId + " by " + loginway);
        return loginBean(user, loginway);
    }

    /** UserLoginBean: the accounts (the one just used first), an empty status and the profile. */
    private static JsonObject loginBean(Store.User user, String loginway) {
        Store.Account phone = Store.account(user, MOBILE, null);
        List<Store.Account> accounts = new ArrayList<>(user.accounts);
        accounts.sort((a, b) -> Boolean.compare(!a.loginway.equals(loginway), !b.loginway.equals(loginway)));
        JsonArray list = new JsonArray();
        for (Store.Account a : accounts) {
            list.add(Req.object("isSetupPwd", user.passwordHash == null ? 0 : 1, "loginway", a.loginway, "name", a.name,
                    "account", a.account, "nationCode", a.nationCode, "mobile", phone == null ? null : phone.account));
        }
        return Req.object("accountInfoDto", list, "accountStatusDto", new JsonObject(), "userInfoDto", userInfo(user));
    }

    private static JsonObject userInfo(Store.User user) {
        return Req.object("userId", user.userId, "nickName", user.nickName, "birthDay", user.birthDay, "sex", user.sex,
                "userPic", user.userPic, "codeId", user.codeId);
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private static String hash(String salt, String password) {
        try {
            return Uploads.hex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return Uploads.hex(random);
    }
}
