// Part of the backend stand-in (see Backend.java): the personal details that "Your details" edits (name, e-mail,
// birth date, height, weight, location, password), the units, and the countries and states of the location.
package backend;

import com.google.gson.reflect.TypeToken;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import seldelor.com.seldelor.model.CountryWrapper;
import seldelor.com.seldelor.model.StateWrapper;
import seldelor.com.seldelor.model.UserDetailsViewData;
import seldelor.com.seldelor.model.request.ToggleUnitTypeRequest;
import seldelor.com.seldelor.model.request.UserDetailsEditRequest;
import seldelor.com.seldelor.model.response.CountriesResponse;
import seldelor.com.seldelor.model.response.StatesResponse;
import seldelor.com.seldelor.model.response.UserDetailModel;
import seldelor.com.seldelor.model.response.UserDetailsViewResponse;

class Personal {
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** The other unit of each pair, as the app names them: a toggle names the unit being left. */
    private static final List<String> UNITS = Arrays.asList("C", "F", "cm", "in", "kg", "lb");
    private final Backend backend;

    Personal(Backend backend) {
        this.backend = backend;
        backend.post("/api/user_details/toggle_unit_type/", call -> toggle(call.account(), call.body(ToggleUnitTypeRequest.class)));
        backend.get("/api/countries/", call -> countries());
        backend.get("/api/states/index/{id}/", call -> states(call.param("id")));
    }

    /** Stores the personal details that the request carries, or says why not (then nothing is stored). */
    static String edit(Backend backend, Store.Account account, UserDetailsEditRequest request) {
        UserDetailModel details = account.details;
        if (request.getUser_fname() != null && request.getUser_fname().trim().length() < 2) return "The name must be at least 2 characters long.";
        String email = request.getUser_email();
        if (email != null) {
            if (!EMAIL.matcher(email.trim()).matches()) return "Please enter a valid email address.";
            Store.Account other = backend.store.byEmail(email.trim());
            if (other != null && other != account) return "This e-mail address is already registered.";
        }
        String birthDate = null;
        if (request.getDate_of_birth_year() != null) {
            int month = Arrays.asList(new DateFormatSymbols(Locale.ENGLISH).getShortMonths()).indexOf(request.getDate_of_birth_month()) + 1;
            if (month < 1 || !request.getDate_of_birth_year().matches("\\d{4}")) return "Please choose a month and a year of birth.";
            birthDate = String.format("%s-%02d-01", request.getDate_of_birth_year(), month);
        }
        if (request.getCurrent_password() != null || request.getNew_password() != null) {
            if (account.password == null || !account.password.equals(request.getCurrent_password())) return "Your current password is incorrect.";
            if (request.getNew_password() == null || !request.getNew_password().equals(request.getConfirm_password())) return "The new passwords do not match.";
            account.password = request.getNew_password();
        }
        if (request.getUser_fname() != null) account.name = request.getUser_fname().trim();
        if (email != null) account.email = email.trim();
        if (birthDate != null) details.setDate_of_birth(birthDate);
        if (request.getHeight_type() != null) {
            details.setHeight_type(request.getHeight_type());
            details.setHeight(measure(request.getHeight(), "in".equals(request.getHeight_type())));
        }
        if (request.getWeight_type() != null) {
            details.setWeight_type(request.getWeight_type());
            details.setWeight(measure(request.getWeight(), false));
        }
        if (request.getCountry_id() != null) {
            details.setCountry_id(request.getCountry_id());
            details.setState_id(request.getState_id());
            details.setCity(request.getCity());
            details.setAddressLine1(request.getAddressLine1());
            details.setAddressLine2(request.getAddressLine2());
            details.setZip(request.getZip());
        }
        return null;
    }

    /** A height in feet and inches (5'6") is kept as written; other measures keep their number ("168 CM" is 168). */
    private static String measure(String value, boolean feetInches) {
        if (value == null) return null;
        if (feetInches) return value.trim();
        Matcher m = NUMBER.matcher(value);
        return m.find() ? m.group() : null;
    }

    /** The names of her country and state, for the details view. */
    static void location(Store.Account account, UserDetailsViewData data) {
        String countryId = account.details.getCountry_id();
        for (CountryWrapper country : countryList()) {
            if (country.getCountry().getId().equals(countryId)) {
                data.setCountry(data.new Country());
                data.getCountry().setName(country.getCountry().getName());
            }
        }
        for (StateWrapper state : stateList(countryId)) {
            if (state.getState().getId().equals(account.details.getState_id())) {
                data.setState(data.new State());
                data.getState().setName(state.getState().getName());
            }
        }
    }

    /** Switches each unit that the request names to the other unit of its pair; answers with the new units alone. */
    private Object toggle(Store.Account account, ToggleUnitTypeRequest request) {
        UserDetailModel details = account.details;
        UserDetailsViewData data = new UserDetailsViewData();
        UserDetailsViewData.UserDetail changed = data.new UserDetail();
        changed.setUser_id(account.id);
        if (request.getTemperature_symbol() != null) {
            details.setTemperature_symbol(other(request.getTemperature_symbol()));
            changed.setTemperature_symbol(details.getTemperature_symbol());
        }
        if (request.getHeight_type() != null) {
            details.setHeight_type(other(request.getHeight_type()));
            changed.setHeight_type(details.getHeight_type());
        }
        if (request.getWeight_type() != null) {
            details.setWeight_type(other(request.getWeight_type()));
            changed.setWeight_type(details.getWeight_type());
        }
        data.setUserDetail(changed);
        UserDetailsViewResponse response = Users.ok(backend, new UserDetailsViewResponse());
        response.setData(data);
        return response;
    }

    private static String other(String unit) {
        int i = UNITS.indexOf(unit);
        if (i < 0) throw new Backend.HttpError(400, "Unknown unit: " + unit);
        return UNITS.get(i ^ 1);
    }

    private Object countries() {
        CountriesResponse response = Users.ok(backend, new CountriesResponse());
        response.setData(countryList());
        return response;
    }

    private Object states(String countryId) {
        StatesResponse response = Users.ok(backend, new StatesResponse());
        response.setData(stateList(countryId));
        return response;
    }

    private static List<CountryWrapper> countryList() {
        return Backend.data("countries.json", new TypeToken<List<CountryWrapper>>() { }.getType());
    }

    /** The states of a country (none for a country the data file doesn't divide). */
    private static List<StateWrapper> stateList(String countryId) {
        Map<String, List<StateWrapper>> states = Backend.data("states.json", new TypeToken<Map<String, List<StateWrapper>>>() { }.getType());
        List<StateWrapper> list = states.get(countryId);
        return list != null ? list : java.util.Collections.<StateWrapper>emptyList();
    }
}
