/*
 * Wraps the host's options map. opt returns the default for a missing key or a null value alike,
 * and its cast is unchecked, so a wrong T fails only where the caller uses the result.
 */
package com.leyun.core.tool;

import java.util.Map;

/**
 * The host's options, read with a default.
 */
public final class MapWrapper {

    public final Map<String, Object> map;

    public MapWrapper(Map<String, Object> map) {
        this.map = map;
    }

    public <T> T opt(String key, T defaultValue) {
        Object value = map.get(key);
        return value == null ? defaultValue : (T) value;
    }
}
