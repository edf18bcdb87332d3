/*
 * Collects values of mixed types in order, for placeholder resolvers that fetch one by its type;
 * chained calls return this same object.
 */
package com.welvilia.axplayerwarps.libs.axapi.placeholders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaceholderParameters {
    private final List<Object> parameters = new ArrayList<>();

    public PlaceholderParameters withParameter(Object parameter) {
        parameters.add(parameter);
        return this;
    }

    public PlaceholderParameters withParameters(Object... parameters) {
        Collections.addAll(this.parameters, parameters);
        return this;
    }

    /**
     * The new object has its own list, so adding to the copy leaves this one unchanged, though
     * both hold the same elements.
     */
    public PlaceholderParameters copy() {
        return new PlaceholderParameters().withParameters(parameters.toArray());
    }

    // The first parameter of the given type, or null
    public <T> T get(Class<T> type) {
        for (Object parameter : parameters) {
            if (type.isInstance(parameter)) return type.cast(parameter);
        }
        return null;
    }
}
