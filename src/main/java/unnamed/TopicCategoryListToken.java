/*
 * Gson type token for List<TopicCategory>, which keeps the generic element type available at
 * runtime despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TopicCategoryListToken extends TypeToken<List<TopicCategory>> {
}
