/*
 * Each register call builds one instance that reads the accounts file once and binds four paths to
 * its handlers, so data and resetAccount are shared by every request on that server. read parses a
 * body as a JSON object, an empty body giving an empty object, and answer sends the JSON through
 * AirlineServer.reply.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the airline's sign-in service, which is not rebuilt: login, the password-reset
 * e-mail, the new password and enrolment, over the accounts in ../stubs/data/accounts.json. It
 * accepts an account that the file holds and refuses others; enrolment adds to them, and a new
 * password replaces that of the account that asked for the reset e-mail last, while it runs.
 */
final class AccountHandlers {
    private final JsonObject data;
    private JsonObject resetAccount;

    private AccountHandlers() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("../stubs/data/accounts.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void register(HttpServer server) throws IOException {
        AccountHandlers handlers = new AccountHandlers();
        server.createContext("/login", handlers::login);
        server.createContext("/password/forgot", handlers::forgot);
        server.createContext("/password/confirm", handlers::confirm);
        server.createContext("/enroll", handlers::enroll);
    }

    private synchronized JsonObject account(String email) {
        for (var account : data.getAsJsonArray("accounts")) {
            if (text(account.getAsJsonObject(), "email").equalsIgnoreCase(email)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static JsonObject json(String... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.addProperty(pairs[i], pairs[i + 1]);
        }
        return object;
    }

    private void login(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        JsonObject account = account(text(request, "email"));
        if (account == null || !text(account, "password").equals(text(request, "password"))) {
            answer(exchange, 401, json("message", "The e-mail address or the password is wrong."));
        } else {
            answer(exchange, 200, json("memberId", text(account, "memberId"), "firstName", text(account, "firstName")));
        }
    }

    private synchronized void forgot(HttpExchange exchange) throws IOException {
        JsonObject account = account(text(read(exchange), "email"));
        if (account != null) {
            resetAccount = account;
        }
        answer(exchange, account != null ? 200 : 404, json("sent", String.valueOf(account != null)));
    }

    private synchronized void confirm(HttpExchange exchange) throws IOException {
        String password = text(read(exchange), "password");
        boolean taken = resetAccount != null && password.length() >= data.get("minPasswordLength").getAsInt();
        if (taken) {
            resetAccount.addProperty("password", password);
            resetAccount = null;
        }
        answer(exchange, taken ? 200 : 400, json("changed", String.valueOf(taken)));
    }

    private void enroll(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        synchronized (this) {
            if (account(text(request, "email")) != null) {
                answer(exchange, 409, json("message", "This e-mail address already has an account."));
                return;
            }
            JsonArray accounts = data.getAsJsonArray("accounts");
            String memberId = "DA" + (100001 + accounts.size());
            accounts.add(json("email", text(request, "email"), "password", text(request, "password"),
                    "memberId", memberId, "firstName", text(request, "firstName")));
            answer(exchange, 200, json("memberId", memberId));
        }
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static void answer(HttpExchange exchange, int status, JsonObject body) throws IOException {
        AirlineServer.reply(exchange, status, "application/json", body.toString());
    }
}
