/*
 * Stand-in for the vendor's ad SDK engine, which can't be had here. It answers the command codes
 * that the bridge, the ads and AdUtils send, serves ads from an inventory that its caller fills
 * (placement id -> values by name), renders a plain view when an ad is bound, and turns a click
 * on that view, its close control and the end of its video into the engine's events.
 */
package com.xiaomi.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import bridge.SdkMessageHandler;
import core.SdkEngine;

public final class AdEngine implements SdkEngine {

    public static final int ERROR_NO_AD = 204;
    public static final int ERROR_NOT_RENDERABLE = 301;
    /** View tags of the rendered ad's close control and video. */
    public static final String CLOSE = "ad_close";
    public static final String VIDEO = "ad_video";

    private static final Map<Integer, String> QUERIES = Map.ofEntries(
            Map.entry(176641404, "ecpm"), Map.entry(1194951703, "title"), Map.entry(176613618, "desc"),
            Map.entry(-1904669763, "cta"), Map.entry(-390595350, "media_type"),
            Map.entry(1948496977, "close_button"), Map.entry(-1622763427, "app_info"),
            Map.entry(-1940281735, "permission"), Map.entry(-687811232, "permission_url"),
            Map.entry(-687709110, "privacy"), Map.entry(1078472839, "privacy_url"),
            Map.entry(-2090887730, "introduction"), Map.entry(-2128671947, "introduction_url"),
            Map.entry(2105433675, "app_name"), Map.entry(-2098028264, "app_version"),
            Map.entry(-771607115, "developer"), Map.entry(1512604731, "needs_container"),
            Map.entry(1193670376, "media_view"), Map.entry(-1904606923, "icon_view"),
            Map.entry(-1429259524, "logo_view"), Map.entry(1061840373, "cta_view"),
            Map.entry(-598421637, "close_view"));
    private static final Map<String, Object> DEFAULTS = Map.of("ecpm", 0.0, "media_type", 0,
            "close_button", false, "app_info", false, "permission", false, "privacy", false,
            "introduction", false, "needs_container", false);
    private static final Map<String, Integer> SUBTYPES = Map.of("view", 1165511153, "splash", 1437002490);

    public final Context context;
    /** Placement id -> the ad's values by name (the names in QUERIES, and subtype, icon, logo, items, video). */
    public final Map<String, Map<String, Object>> inventory = new ConcurrentHashMap<>();
    /** The string commands the SDK was sent. */
    public final List<String> commands = new ArrayList<>();
    public SdkMessageHandler hostHandler;

    public AdEngine(Context context) {
        this.context = context;
    }

    /** Init succeeds for a non-empty app id; the result goes to initHandler. */
    public void start(String appId, SdkMessageHandler initHandler, SdkMessageHandler hostHandler) {
        this.hostHandler = hostHandler;
        initHandler.handle(new Object[] {appId != null && !appId.isEmpty()});
    }

    @Override
    public Object apply(Object[] command) {
        int code = (Integer) command[0];
        Object[] params = (Object[]) command[1];
        switch (code) {
            case 462338603:
                load((Map) params[2], (SdkMessageHandler) params[3]);
                return null;
            case -98736507:
                commands.add((String) params[0]);
                return null;
            default:
                throw new IllegalArgumentException("unknown command " + code);
        }
    }

    private void load(Map request, SdkMessageHandler handler) {
        String placementId = (String) request.get(-1230088557);
        Map<String, Object> values = inventory.get(placementId);
        if (values == null) {
            handler.handle(new Object[] {-395741327, ERROR_NO_AD, "no ad for placement " + placementId, null, null});
            return;
        }
        List<Object> ads = new ArrayList<>();
        ads.add(new Ad(values));
        handler.handle(new Object[] {-1176336918, ads});
    }

    /** An image, a view or a link the ad hands out. */
    static final class Asset implements Function<Object[], Object> {
        final Object value;

        Asset(Object value) {
            this.value = value;
        }

        @Override
        public Object apply(Object[] args) {
            switch ((Integer) args[0]) {
                case -1578431245:
                    return value instanceof View ? value : null;
                case 780366177:
                    return value instanceof String ? value : null;
                case -1321113603:
                    return value instanceof Bitmap ? value : null;
                default:
                    throw new IllegalArgumentException("unknown asset query " + args[0]);
            }
        }
    }

    /** One served ad: answers queries from its values and keeps what the host registers. */
    public final class Ad implements Function<Object[], Object> {
        public final Map<String, Object> values;
        public final Map<Integer, Object> registered = new HashMap<>();
        public final Map<Object, Object> settings = new HashMap<>();
        public boolean released;
        public boolean shown;
        public int impressions;
        SdkMessageHandler handler;
        View view;

        Ad(Map<String, Object> values) {
            this.values = new HashMap<>(values);
        }

        @Override
        public Object apply(Object[] args) {
            int code = (Integer) args[0];
            String name = QUERIES.get(code);
            if (name != null) {
                return values.getOrDefault(name, DEFAULTS.get(name));
            }
            switch (code) {
                case -301895803:
                    return !released && !shown && view == null;
                case -297415083:
                    return SUBTYPES.getOrDefault(String.valueOf(values.get("subtype")), 0);
                case 176760538:
                    return asset("icon");
                case 176861196:
                    return asset("logo");
                case -1825238312:
                    List items = (List) values.get("items");
                    if (items == null) {
                        return null;
                    }
                    List<Object> assets = new ArrayList<>();
                    for (Object item : items) {
                        assets.add(new Asset(item));
                    }
                    return assets;
                case 1809588709:
                    released = true;
                    if (view != null && view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    return null;
                case 629904576:
                    settings.put(args[1], args[2]);
                    return null;
                case -2057960570:
                    shown = true;
                    return null;
                case -1645766414:
                    bind((Map) args[1], (SdkMessageHandler) args[2]);
                    return null;
                case -1344724314:
                    impressions++;
                    return null;
                case 272507543:
                    send(-236960653);
                    return null;
                case 1944544939:
                    close();
                    return null;
                case 167168907: case -2030463623: case 291273483: case -289803992: case -2045052144:
                case 720411458: case -1440021139: case 1030070546: case -838701886: case 845190246:
                case -1229813055: case 1316257481:
                    registered.put(code, args[1]);
                    return null;
                default:
                    throw new IllegalArgumentException("unknown ad command " + code);
            }
        }

        private Asset asset(String name) {
            Object value = values.get(name);
            return value == null ? null : new Asset(value);
        }

        private void send(Object... message) {
            if (handler != null) {
                handler.handle(message);
            }
        }

        private void close() {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            send(269644704);
            send(459887686);
        }

        private void bind(Map options, SdkMessageHandler handler) {
            this.handler = handler;
            Activity activity = (Activity) options.get(-1200300157);
            ViewGroup container = (ViewGroup) options.get(829812365);
            if (released || (activity == null && container == null)) {
                send(791262745, ERROR_NOT_RENDERABLE, released ? "ad was released" : "no activity or container", null, null);
                return;
            }
            View root = (View) registered.get(167168907);
            List<View> clickViews = new ArrayList<>();
            if (root != null) {
                // A host-rendered ad: the views it registered take the clicks and the close.
                if (registered.get(-2030463623) != null) {
                    clickViews.addAll((List<View>) registered.get(-2030463623));
                }
                clickViews.add((View) registered.get(845190246));
                clickViews.add((View) registered.get(-1229813055));
            } else {
                root = render(activity != null ? activity : container.getContext());
                clickViews.add(root);
            }
            for (View clickView : clickViews) {
                if (clickView != null) {
                    clickView.setOnClickListener(v -> send(-236960653));
                }
            }
            View closeView = root.findViewWithTag(CLOSE);
            if (closeView == null) {
                closeView = (View) registered.get(1316257481);
            }
            if (closeView != null) {
                closeView.setOnClickListener(v -> close());
            }
            if (root.getParent() == null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
                if (container != null) {
                    container.addView(root, params);
                } else {
                    activity.addContentView(root, params);
                }
            }
            view = root;
            Map<Integer, Object> ready = new HashMap<>();
            ready.put(884179259, root);
            send(10667154, ready);
        }

        /** The plain view: title, the video when the ad has one, and a close control. */
        private View render(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(String.valueOf(values.getOrDefault("title", "Ad")));
            layout.addView(title);
            Object video = values.get("video");
            if (video != null) {
                VideoView videoView = new VideoView(context);
                videoView.setTag(VIDEO);
                videoView.setOnCompletionListener(player -> send(692838755));
                videoView.setVideoPath(video.toString());
                layout.addView(videoView);
                videoView.start();
            }
            TextView close = new TextView(context);
            close.setText("Close");
            close.setTag(CLOSE);
            layout.addView(close);
            return layout;
        }
    }
}
