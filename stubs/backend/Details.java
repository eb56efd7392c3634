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
        cycleView(account, data);
        Personal.location(account, data);
        UserDetailsViewResponse response = Users.ok(backend, new UserDetailsViewResponse());
        response.setData(data);
        return response;
    }

    /** Saves the details that the request carries; a value refused or out of bounds saves nothing and tells why. */
    private Object edit(Store.Account account, UserDetailsEditRequest request) {
        String error = Personal.edit(backend, account, request);
        if (error == null) error = editCycle(account, request);
        return backend.message(error == null, error == null ? "Your details were saved." : error);
    }

    /**
     * The cycle settings: the period, cycle and luteal lengths that predictions use, and whether each can be changed
     * and in which direction (the settings' bounds: period 1-10, cycle 18-45, luteal 10-16 and at most cycle - 10).
     * Her own cycle and period lengths replace the stored ones once she has logged enough cycles (Cycles.ownCycles).
     */
    private void cycleView(Store.Account account, UserDetailsViewData data) {
        UserDetailsViewData.UserDetail detail = data.getUserDetail();
        int period = Cycles.periodLength(account), cycle = Cycles.cycleLength(account), luteal = Cycles.lutealPhase(account);
        detail.setPeriod_length(period);
        detail.setCycle_length(cycle);
        detail.setLuteal_phase(luteal);
        boolean stored = !Cycles.ownCycles(account);
        UserDetailsViewData.Editable editable = data.new Editable();
        editable.setPeriod(stored);
        editable.setCycle(stored);
        editable.setLuteal(true);
        editable.setIncrease_period(stored && period < 10);
        editable.setDecrease_period(stored && period > 1);
        editable.setIncrease_cycle(stored && cycle < 45);
        editable.setDecrease_cycle(stored && cycle > 18);
        editable.setIncrease_luteal(luteal < maxLuteal(cycle));
        editable.setDecrease_luteal(luteal > 10);
        editable.setEdit_last_period(!account.periods.isEmpty());
        data.setEditable(editable);
    }

    private static int maxLuteal(int cycle) {
        return Math.max(10, Math.min(16, cycle - 10));
    }

    /** Stores the cycle settings that the request carries, within the bounds that cycleView tells; or says why not. */
    String editCycle(Store.Account account, UserDetailsEditRequest request) {
        Integer period = request.getPeriod_length(), cycle = request.getCycle_length(), luteal = request.getLuteal_phase();
        if ((period != null || cycle != null) && Cycles.ownCycles(account)) {
            return "Your period and cycle lengths now come from the periods you logged.";
        }
        if (period != null && (period < 1 || period > 10)) return "A period lasts from 1 to 10 days.";
        if (cycle != null && (cycle < 18 || cycle > 45)) return "A cycle lasts from 18 to 45 days.";
        int max = maxLuteal(cycle != null ? cycle : Cycles.cycleLength(account));
        if (luteal != null && (luteal < 10 || luteal > max)) return "With this cycle, a luteal phase lasts from 10 to " + max + " days.";
        if (period != null) account.details.setPeriod_length(period);
        if (cycle != null) account.details.setCycle_length(cycle);
        if (luteal != null) account.details.setLuteal_phase(luteal);
        return null;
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
