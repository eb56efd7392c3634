/*
 * Carries the email address of the account whose password is forgotten.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class ForgotPasswordRequest implements Serializable {
    private String user_email;
}
