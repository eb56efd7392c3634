/*
 * Groups the User, UserDetail, Editable, Country, State and FbUser parts of a settings reply.
 */
package seldelor.com.seldelor.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class MoreUserSettingData implements Serializable {

    @SerializedName("User")
    private SettingUserModel User;
    @SerializedName("UserDetail")
    private UserDetailModel UserDetail;
    @SerializedName("Editable")
    private EditableSettingModel Editable;
    @SerializedName("Country")
    private NameModel Country;
    @SerializedName("State")
    private NameModel State;
    @SerializedName("FbUser")
    private FbUserModel FbUser;

}
