/*
 * Gson reads the JSON key "State" into an inner State object that holds an id and a name.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

@Data
public class StateWrapper implements Serializable {

    @SerializedName("State")
    private State State;

    @Data
    public class State implements Serializable {

        private String id;

        private String name;
    }
}
