// Part of the backend stand-in (see Backend.java): the user's details as the app shows and edits them.
package backend;

import java.util.Calendar;

import seldelor.com.seldelor.model.UserDetailsViewData;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.UserDetailModel;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;

class Details {
    private final Backend backend;

    Details(Backend backend) {
        this.backend = backend;
        backend.get("/api/user_details/view/", call -> view(call.account()));
        backend.post("/api/user_details/edit/", call -> edit(call.account(), call.body(UserDetailsEditRequest.class)));
    }

    /** The signed-in user's name, e-mail address and details, with her age from her birth date. */
    UserDetailsViewResponse view(Store.Account account) {
        UserDetailsViewData data = new UserDetailsViewData();
        UserDetailsViewData.User user = data.new User();
        user.setUser_fname(account.name);
        user.setUser_email(account.email);
        data.setUser(user);
        UserDetailModel stored = account.details;
        UserDetailsViewData.UserDetail detail = Backend.GSON.fromJson(Backend.GSON.toJson(stored), UserDetailsViewData.UserDetail.class);
        detail.setAge(age(stored.getDate_of_birth()));
        data.setUserDetail(detail);
        Personal.location(account, data);
        data.setEditable(data.new Editable());
        UserDetailsViewResponse response = Users.ok(backend, new UserDetailsViewResponse());
        response.setData(data);
        return response;
    }

    /** Saves the details that the request carries; a value refused saves nothing and tells why. */
    private Object edit(Store.Account account, UserDetailsEditRequest request) {
        String error = Personal.edit(backend, account, request);
        return backend.message(error == null, error == null ? "Your details were saved." : error);
    }

    /** Whole years since a "yyyy-MM-dd" birth date, or null. */
    static Integer age(String birthDate) {
        if (birthDate == null || !birthDate.matches("\\d{4}-\\d{2}-\\d{2}.*")) return null;
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(birthDate.substring(0, 4));
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (monthDay < Integer.parseInt(birthDate.substring(5, 7)) * 100 + Integer.parseInt(birthDate.substring(8, 10))) years--;
        return years;
    }
}
