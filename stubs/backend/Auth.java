// Part of the backend stand-in (see Backend.java): sign-up checks, registration (e-mail or Facebook), sign-in
// (e-mail or Facebook), forgotten password and sign-out. There is no Facebook service here: the access token that
// the app's Facebook login hands over stands for the Facebook user who registered with it.
package backend;

import seldelor.com.seldelor.model.UserData;
import seldelor.com.seldelor.model.request.FacebookLoginRequest;
import seldelor.com.seldelor.model.request.ForgotPasswordRequest;
import seldelor.com.seldelor.model.request.JoinValidateRequest;
import seldelor.com.seldelor.model.request.LoginRequest;
import seldelor.com.seldelor.model.request.UserRegisterRequest;
import seldelor.com.seldelor.model.response.FacebookResponse;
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
        backend.post("/api/user_details/validate_data/", call -> validate(call.body(JoinValidateRequest.class)));
        backend.post("/api/users/facebook_register/", call -> facebookRegister(call.body(UserRegisterRequest.class)));
        backend.post("/api/auth/facebook_login/", call -> facebookLogin(call.body(FacebookLoginRequest.class)));
        backend.post("/api/users/forgot_password/", call -> forgotPassword(call.body(ForgotPasswordRequest.class)));
    }

    /** Checks the sign-up answers a step sent (each step sends its own and the earlier ones). */
    private Object validate(JoinValidateRequest request) {
        String problem = problem(request);
        return backend.message(problem == null, problem == null ? "Valid." : problem);
    }

    /** What is wrong with the answers, or null: dates as "yyyy-MM-dd" and not ahead, lengths as the app offers them. */
    static String problem(JoinValidateRequest request) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        if (!isDate(request.getStart_date()) || request.getStart_date().compareTo(today) > 0) return "Please give the first day of your last period.";
        if (!inRange(request.getPeriod_length(), 1, 10)) return "Please give your period length (1 to 10 days).";
        if (!inRange(request.getCycle_length(), 18, 45)) return "Please give your cycle length (18 to 45 days).";
        if (isBlank(request.getCycle_regular())) return "Please tell whether your cycle is regular.";
        if (request.getDate_of_birth() != null && (!isDate(request.getDate_of_birth()) || request.getDate_of_birth().compareTo(today) > 0)) return "Please give your date of birth.";
        if (request.getTtc() != null && !inRange(request.getTtc(), 0, 12)) return "Please tell how long you have been trying.";
        return null;
    }

    private static boolean isDate(String text) {
        return text != null && text.matches("\\d{4}-\\d{2}-\\d{2}");
    }

    private static boolean inRange(String text, int min, int max) {
        if (text == null || !text.matches("\\d+")) return false;
        int value = Integer.parseInt(text);
        return value >= min && value <= max;
    }

    /** Registers the Facebook user her access token stands for, or signs her in when she registered before. */
    private Object facebookRegister(UserRegisterRequest request) {
        Store.Account account = backend.store.byFacebookToken(request.getAccess_token());
        if (isBlank(request.getAccess_token()) || account == null) return register(request);
        return signedIn(Users.ok(backend, new UserRegisterResponse()), account, false);
    }

    /** The answer to a sign-up: who she is, her new certificate id, and whether the account was just created. */
    private UserRegisterResponse signedIn(UserRegisterResponse response, Store.Account account, boolean created) {
        UserRegisterData data = new UserRegisterData();
        data.setId(account.id);
        data.setName(account.name);
        data.setEmail(account.email);
        data.setCertificateID(backend.store.signIn(account));
        data.setAccount_created(created);
        response.setData(data);
        return response;
    }

    /** Signs in the Facebook user her access token stands for; one who never registered gets error_type "email-address". */
    private Object facebookLogin(FacebookLoginRequest request) {
        FacebookResponse response = Users.ok(backend, new FacebookResponse());
        Store.Account account = backend.store.byFacebookToken(request.getAccess_token());
        if (account == null) {
            response.setSuccess(false);
            response.setMessage("No account is registered with this Facebook user's e-mail address.");
            UserData data = new UserData();
            data.setError_type("email-address");
            response.setData(data);
            return response;
        }
        String certificateId = backend.store.signIn(account);
        account.timezone = request.getTimezone() == null ? account.timezone : String.valueOf(request.getTimezone());
        response.setMessage("");
        response.setData(userData(account, certificateId));
        response.setCertificate_id(certificateId);
        response.setPregnant(account.pregnant);
        return response;
    }

    /** A known e-mail address gets a reset link (there is no mail here: the answer says so); an unknown one is refused. */
    private Object forgotPassword(ForgotPasswordRequest request) {
        Store.Account account = backend.store.byEmail(request.getUser_email());
        if (account == null) return backend.message(false, "No account is registered with this e-mail address.");
        return backend.message(true, "A password reset link has been sent to " + account.email + ".");
    }

    /** Stores a new account with what sign-up told about her cycle and signs her in. */
    private Object register(UserRegisterRequest request) {
        UserRegisterResponse response = Users.ok(backend, new UserRegisterResponse());
        boolean facebook = !isBlank(request.getAccess_token());
        if (!facebook && (isBlank(request.getUser_email()) || isBlank(request.getPassword()))) {
            response.setSuccess(false);
            response.setMessage("An e-mail address and a password are required.");
            return response;
        }
        Store.Account account;
        synchronized (backend.store) {
            if (!facebook && backend.store.byEmail(request.getUser_email()) != null) {
                response.setSuccess(false);
                response.setMessage("This e-mail address is already registered.");
                return response;
            }
            account = backend.store.add();
            account.email = request.getUser_email();
            account.name = request.getUser_fname();
            account.password = request.getPassword();
            account.facebookToken = facebook ? request.getAccess_token() : null;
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
        return signedIn(response, account, true);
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
