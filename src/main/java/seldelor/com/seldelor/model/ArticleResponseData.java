/*
 * Holds an index string and a list of ArticleObject wrappers, each nesting one Article.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor(force = true)
public class ArticleResponseData implements Serializable {

    private String index;

    private List<ArticleObject> articles;
}
