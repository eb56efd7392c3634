/*
 * Wraps a JoinFact in data alongside whatever fields BaseResponse supplies.
 */
package seldelor.com.seldelor.model.response;

import lombok.Data;

@Data
public class JoinFactResponse extends BaseResponse {
    private JoinFact data;
}
