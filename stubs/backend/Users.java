// Part of the backend stand-in (see Backend.java): the welcome screen's calls.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.JoinFact;
import seldelor.com.seldelor.model.response.JoinFactResponse;
import seldelor.com.seldelor.model.response.SaveTimezoneData;
import seldelor.com.seldelor.model.response.SaveTimezoneResponse;

class Users {
    private final Backend backend;
    private final Random random = new Random();

    Users(Backend backend) {
        this.backend = backend;
        backend.get("/api/users/random_facts/", this::randomFacts);
        backend.get("/api/users/save_timezone/{timezone}/", this::saveTimezone);
    }

    /** Marks a response as a success and tells the app the lowest version the server accepts. */
    static <T extends BaseResponse> T ok(Backend backend, T response) {
        response.setSuccess(true);
        response.setMin_version(backend.minVersion);
        return response;
    }

    /** One fact for each place that shows one, each drawn at random from the data file's pool for that place. */
    private Object randomFacts(Call call) {
        JoinFact pools = Backend.data("facts.json", JoinFact.class);
        JoinFact fact = new JoinFact();
        fact.setHome(pick(pools.getHome(), 1));
        fact.setRegistration(pick(pools.getRegistration(), 3));
        JoinFactResponse response = ok(backend, new JoinFactResponse());
        response.setData(fact);
        return response;
    }

    private List<String> pick(List<String> pool, int count) {
        List<String> copy = new ArrayList<>(pool);
        Collections.shuffle(copy, random);
        return new ArrayList<>(copy.subList(0, Math.min(count, copy.size())));
    }

    /** Stores the signed-in user's time zone offset; "updated" tells whether it changed. */
    private Object saveTimezone(Call call) {
        SaveTimezoneData data = new SaveTimezoneData();
        data.setTimezone(call.param("timezone"));
        Store.Account account = call.accountOrNull();
        if (account != null) {
            data.setUpdated(!data.getTimezone().equals(account.timezone));
            account.timezone = data.getTimezone();
        }
        SaveTimezoneResponse response = ok(backend, new SaveTimezoneResponse());
        response.setData(data);
        return response;
    }
}
