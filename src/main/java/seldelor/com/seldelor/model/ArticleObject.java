/*
 * Wraps one Article under the JSON key "Article", which Gson maps here.
 */
package seldelor.com.seldelor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class ArticleObject implements Serializable {
    @SerializedName("Article")
    private Article Article;
}
