/*
 * Adds nothing to BaseResponse, so only the base fields are carried.
 */
package seldelor.com.seldelor.model.response;

public class CommunityCreateDiscussionResponse extends BaseResponse{
}
