// Part of the stand-in for the app's backend server (see BackendServer): what it is sent (users
// and their accounts, device sessions and tokens, verification and picture codes, upload grants,
// drafts and print records, recent papers, shared resources, feedback, device connections),
// held in memory and written to <data dir>/backend-state.json after each change, so that a
// restart keeps it. Uploaded files lie under <data dir>/files/<key>.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    static final class State {
        int port;
        long nextId = 1;
        List<User> users = new ArrayList<>();
        List<Session> sessions = new ArrayList<>();
        Map<String, Code> codes = new HashMap<>();
        List<Grant> grants = new ArrayList<>();
        List<JsonObject> drafts = new ArrayList<>();
        List<JsonObject> recentPapers = new ArrayList<>();
        List<JsonObject> resources = new ArrayList<>();
        List<JsonObject> feedback = new ArrayList<>();
        List<JsonObject> connections = new ArrayList<>();
    }

    static final class User {
        String userId;
        String codeId;
        String nickName;
        String birthDay;
        String sex;
        String userPic;
        String passwordSalt;
        String passwordHash;
        List<Account> accounts = new ArrayList<>();
        /** Template ids, the latest first. */
        List<String> collections = new ArrayList<>();
    }

    /** One way to log in: loginway "bymobile"/"bymail" with the number or address, or a platform with its id. */
    static final class Account {
        String loginway;
        String account;
        String name;
        String nationCode;
    }

    /** A user logged in on a device (the app's unique-flag); its access tokens with the time each was issued. */
    static final class Session {
        String userId;
        String device;
        Map<String, Long> tokens = new LinkedHashMap<>();
    }

    /** Codes for one phone number ("sms:<number>") or e-mail address ("mail:<address>"). */
    static final class Code {
        String code;
        long codeTime;
        int wrongTries;
        List<Long> sendTimes = new ArrayList<>();
        String captcha;
        long captchaTime;
    }

    /** Upload credentials handed out by getosstoken. */
    static final class Grant {
        String accessKeyId;
        String accessKeySecret;
        String securityToken;
        String bucket;
        String prefix;
        long expires;
    }

    final File file;
    final File filesDir;
    final State state;
    private boolean changed;

    private Store(File dir, State state) {
        this.file = new File(dir, "backend-state.json");
        this.filesDir = new File(dir, "files");
        this.state = state;
    }

    static Store open(File dir) throws IOException {
        Files.createDirectories(new File(dir, "files").toPath());
        File file = new File(dir, "backend-state.json");
        State state = file.isFile()
                ? GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), State.class)
                : new State();
        return new Store(dir, state == null ? new State() : state);
    }

    void changed() {
        changed = true;
    }

    /** Writes the state when something changed since the last save. */
    void saveIfChanged() throws IOException {
        if (!changed) {
            return;
        }
        File temp = new File(file.getPath() + ".tmp");
        Files.write(temp.toPath(), GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        changed = false;
    }

    String newId(String prefix) {
        changed();
        return prefix + state.nextId++;
    }

    User user(String userId) {
        for (User user : state.users) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    User findUser(String loginway, String account) {
        for (User user : state.users) {
            if (account(user, loginway, account) != null) {
                return user;
            }
        }
        return null;
    }

    static Account account(User user, String loginway, String account) {
        for (Account a : user.accounts) {
            if (a.loginway.equals(loginway) && (account == null || a.account.equals(account))) {
                return a;
            }
        }
        return null;
    }

    Session session(String userId, String device) {
        for (Session session : state.sessions) {
            if (session.userId.equals(userId) && session.device.equals(device)) {
                return session;
            }
        }
        return null;
    }

    Code code(String key) {
        Code code = state.codes.get(key);
        if (code == null) {
            code = new Code();
            state.codes.put(key, code);
        }
        return code;
    }

    /** Drops the user and everything that is theirs. */
    void removeUser(User user) {
        state.users.remove(user);
        state.sessions.removeIf(s -> s.userId.equals(user.userId));
        for (List<JsonObject> list : List.of(state.drafts, state.recentPapers, state.resources, state.feedback)) {
            list.removeIf(o -> o.has("userId") && o.get("userId").getAsString().equals(user.userId));
        }
        changed();
    }
}
