package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

/**
 * Delivery address entered on the offer screen, handed to the payment screen under "payment".
 */
@Data
public class PaymentRequest implements Serializable {
    private String address1;
    private String address2;
    private String city;
    private String postcode;
}
