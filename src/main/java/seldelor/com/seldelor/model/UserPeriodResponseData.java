/*
 * Groups a user's detail with predicted and logged period lists, each entry wrapped with its
 * comparison data.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserPeriodResponseData implements Serializable {

    /**
     * Gson reads this field from the JSON key UserDetail.
     */
    @SerializedName("UserDetail")
    private PeriodUserDetail UserDetail;

    private List<UserPeriodWrapper> predicted_periods;

    private List<UserPeriodWrapper> logged_periods;

}
