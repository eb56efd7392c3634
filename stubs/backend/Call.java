// Part of the backend stand-in (see Backend.java): one request, with its path and query parameters, its JSON body
// and the account that its certificateID header names.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

class Call {
    final Backend backend;
    final Map<String, String> params;
    final String body;
    private final HttpExchange exchange;

    Call(Backend backend, HttpExchange exchange, Map<String, String> params, String body) {
        this.backend = backend;
        this.exchange = exchange;
        this.params = params;
        this.body = body;
    }

    String param(String name) {
        return params.get(name);
    }

    <T> T body(Class<T> type) {
        T value = Backend.GSON.fromJson(body, type);
        if (value == null) throw new Backend.HttpError(400, "A request body is required.");
        return value;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The account signed in with this call's certificate id, or null. */
    Store.Account accountOrNull() {
        return backend.store.byCertificate(header("certificateID"));
    }

    /** The signed-in account; a certificate id that names none ends the session (403 without a Success header). */
    Store.Account account() {
        Store.Account account = accountOrNull();
        if (account == null) throw new Backend.HttpError(403, "Your session has ended. Please log in again.");
        return account;
    }
}
