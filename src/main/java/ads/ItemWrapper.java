/*
 * Wraps one raw item in its own holder. getView applies the holder's Function with a command code
 * and casts the result to a View.
 */
package ads;

import android.view.View;

import com.google.gson.internal.TaggedHolder;

import java.util.function.Function;

public final class ItemWrapper {

    public final TaggedHolder holder;

    public ItemWrapper(Object source) {
        this.holder = new TaggedHolder(source);
    }

    public final View getView() {
        Object[] args = {-1578431245};
        return (View) ((Function) holder.b).apply(args);
    }
}
