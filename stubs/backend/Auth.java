// Part of the backend stand-in (see Backend.java): registration, sign-in and sign-out.
package backend;

import seldelor.com.seldelor.model.UserData;
import seldelor.com.seldelor.model.request.LoginRequest;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.LoginResponse;
import seldelor.com.seldelor.model.response.UserDetailModel;
import seldelor.com.seldelor.model.response.UserRegisterData;
import seldelor.com.seldelor.model.response.UserRegisterResponse;

class Auth {
    private final Backend backend;

    Auth(Backend backend) {
        this.backend = backend;
        backend.post("/api/users/register/", call -> register(call.body(UserRegisterRequest.class)));
        backend.post("/api/auth/login/", call -> login(call.body(LoginRequest.class)));
        backend.post("/api/auth/logout/", this::logout);
    }

    /** Stores a new account with what sign-up told about her cycle and signs her in. */
    private Object register(UserRegisterRequest request) {
        UserRegisterResponse response = Users.ok(backend, new UserRegisterResponse());
        if (isBlank(request.getUser_email()) || isBlank(request.getPassword())) {
            response.setSuccess(false);
            response.setMessage("An e-mail address and a password are required.");
            return response;
        }
        Store.Account account;
        synchronized (backend.store) {
            if (backend.store.byEmail(request.getUser_email()) != null) {
                response.setSuccess(false);
                response.setMessage("This e-mail address is already registered.");
                return response;
            }
            account = backend.store.add();
            account.email = request.getUser_email();
            account.name = request.getUser_fname();
            account.password = request.getPassword();
        }
        account.registration = request;
        account.timezone = request.getTimezone();
        UserDetailModel details = account.details;
        details.setStart_date(request.getStart_date());
        Cycles.log(account, request.getStart_date(), null);
        details.setDate_of_birth(request.getDate_of_birth());
        details.setPeriod_length(number(request.getPeriod_length()));
        details.setCycle_length(number(request.getCycle_length()));
        details.setTemperature_symbol("C");
        details.setHeight_type("cm");
        details.setWeight_type("kg");
        UserRegisterData data = new UserRegisterData();
        data.setId(account.id);
        data.setName(account.name);
        data.setEmail(account.email);
        data.setCertificateID(backend.store.signIn(account));
        data.setAccount_created(true);
        response.setData(data);
        return response;
    }

    /** Checks the e-mail address and password against the stored accounts. */
    private Object login(LoginRequest request) {
        LoginResponse response = new LoginResponse();
        Store.Account account = backend.store.byEmail(request.getEmail());
        if (account == null || account.password == null || !account.password.equals(request.getPassword())) {
            response.setSuccess(false);
            response.setMessage("The e-mail address or password is incorrect.");
            response.setData(new UserData());
            return response;
        }
        response.setSuccess(true);
        response.setData(userData(account, backend.store.signIn(account)));
        return response;
    }

    /** Forgets the certificate id, so it names no account any more. */
    private Object logout(Call call) {
        Store.Account account = call.accountOrNull();
        if (account != null) account.certificateId = null;
        return backend.message(true, "Logged out.");
    }

    static UserData userData(Store.Account account, String certificateId) {
        UserData data = new UserData();
        data.setId(account.id);
        data.setName(account.name);
        data.setEmail(account.email);
        data.setUsername(account.email);
        data.setCertificateID(certificateId);
        return data;
    }

    /** The leading number of an option such as "28 days", or null. */
    static Integer number(String text) {
        if (text == null) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(text);
        return m.find() ? Integer.valueOf(m.group()) : null;
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
