/*
 * Carries a single email address for a confirmation request; Lombok adds accessors.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class SendConfirmationRequest implements Serializable {

    private String user_email;
}
