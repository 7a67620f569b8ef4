/*
 * Receives messages from the SDK and routes them by the kind fixed at construction. Kind 0 treats
 * the message as an init result and runs an SdkInitTask through the main thread, inline when
 * already on it. Kind 1 casts payload to SdkHost and returns without calling any listener. Any
 * other kind treats payload as a listener holder: the code in slot 0 selects the event, and the
 * switch on holder.a selects which interface holder.b is cast to. That tag and the listener's real
 * type must therefore agree. AdBase.initWith creates this class with kind 2.
 */
package bridge;

import android.os.Message;
import android.view.View;

import java.util.Iterator;
import java.util.Map;

import ads.AdError;
import ads.BannerAdListener;
import ads.FeedViewListener;
import ads.NativeViewListener;
import ads.RewardAdListener;
import ads.SplashAdListener;

import com.google.gson.internal.TaggedHolder;

public final class MessageHandlerTask implements SdkMessageHandler {

    /**
     * The type payload must have depends on kind: the SDK engine for 0, an SdkHost for 1, and a
     * listener holder otherwise.
     */
    public final int kind;
    public final Object payload;

    public MessageHandlerTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    // kind 0: SDK init result; kind 1: host events; otherwise ad events forwarded to the listener in payload.
    @Override
    public final void handle(Object[] message) {
        Object owner = this.payload;
        switch (this.kind) {
            case 0:
                {
                    // SdkInitTask reads slot 0 of the message as the success flag and this task's
                    // payload as the engine.
                    MainThreadTask initCallback = new SdkInitTask(this, message);
                    Thread t = MainThread.thread;
                    if (Thread.currentThread() == t) {
                        initCallback.run();
                        return;
                    }
                    // From another thread the task goes to the main-thread handler, so the init
                    // result and the pending-listener notifications are applied there rather than
                    // on the calling thread.
                    Message msg = Message.obtain();
                    msg.what = MainThread.messageIds.incrementAndGet();
                    msg.obj = initCallback;
                    MainThread.handler.sendMessage(msg);
                    return;
                }
            case 1:
                {
                    int msgType = (Integer) message[0];
                    SdkHost adSdkImpl = (SdkHost) owner;
                    if (msgType == 829861593 || msgType == 1610457184) {
                        adSdkImpl.getClass();
                    }
                    return;
                }
            default:
                {
                    int msgType = (Integer) message[0];
                    // Tags 8, 10, 12 and 13 map to the feed, splash, banner and native-view
                    // listeners; any other tag is treated as a RewardAdListener.
                    TaggedHolder holder = (TaggedHolder) owner;
                    switch (msgType) {
                        case -236960653:
                            {
                                // Every event switch below repeats this tag-to-interface mapping,
                                // so a new listener type needs a case added in each of them.
                                switch (holder.a) {
                                    case 8:
                                        ((FeedViewListener) holder.b).onClicked();
                                        return;
                                    case 10:
                                        ((SplashAdListener) holder.b).onClicked();
                                        return;
                                    case 12:
                                        ((BannerAdListener) holder.b).onClicked();
                                        return;
                                    case 13:
                                        ((NativeViewListener) holder.b).onClicked();
                                        return;
                                    // Because this is the default branch, an unlisted tag fails
                                    // with ClassCastException unless its listener happens to be a
                                    // RewardAdListener.
                                    default:
                                        ((RewardAdListener) holder.b).onClicked();
                                        return;
                                }
                            }
                        case 269644704:
                            {
                                switch (holder.a) {
                                    case 8:
                                        ((FeedViewListener) holder.b).onClosed();
                                        return;
                                    case 10:
                                        ((SplashAdListener) holder.b).onClosed();
                                        return;
                                    case 12:
                                        ((BannerAdListener) holder.b).onClosed();
                                        return;
                                    case 13:
                                        ((NativeViewListener) holder.b).onClosed();
                                        return;
                                    default:
                                        ((RewardAdListener) holder.b).onClosed();
                                        return;
                                }
                            }
                        // Error events follow the same five-way dispatch; building the AdError is
                        // the only extra step.
                        case 791262745:
                            {
                                // Slots 1 to 4 hold an Integer and three Strings, the same layout
                                // AdListBuilder reads for load errors.
                                AdError err = new AdError((Integer) message[1], (String) message[2], (String) message[3], (String) message[4]);
                                switch (holder.a) {
                                    case 8:
                                        ((FeedViewListener) holder.b).onError(err);
                                        return;
                                    case 10:
                                        ((SplashAdListener) holder.b).onError(err);
                                        return;
                                    case 12:
                                        ((BannerAdListener) holder.b).onError(err);
                                        return;
                                    case 13:
                                        ((NativeViewListener) holder.b).onError(err);
                                        return;
                                    default:
                                        ((RewardAdListener) holder.b).onError(err);
                                        return;
                                }
                            }
                        case 10667154:
                            {
                                // Slot 1 is a map with integer keys; only the view key is read and
                                // null values are skipped.
                                Map opts = (Map) message[1];
                                Iterator iter = opts.entrySet().iterator();
                                View dynamicView = null;
                                while (iter.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iter.next();
                                    // Casting the key to int unboxes it, so a null or non-Integer
                                    // key throws here.
                                    int k = (int) entry.getKey();
                                    Object v = entry.getValue();
                                    if (v != null) {
                                        // If the view key is missing or has a null value,
                                        // dynamicView stays null and the listeners receive null.
                                        if (k == 884179259) {
                                            dynamicView = (View) v;
                                        }
                                    }
                                }
                                switch (holder.a) {
                                    case 8:
                                        ((FeedViewListener) holder.b).onViewReady(dynamicView);
                                        return;
                                    // Splash listeners have no view callback, so a view-ready
                                    // event becomes onLoaded and the extracted view is discarded.
                                    case 10:
                                        ((SplashAdListener) holder.b).onLoaded();
                                        return;
                                    case 12:
                                        ((BannerAdListener) holder.b).onViewReady(dynamicView);
                                        return;
                                    case 13:
                                        ((NativeViewListener) holder.b).onViewReady(dynamicView);
                                        return;
                                    default:
                                        ((RewardAdListener) holder.b).onViewReady(dynamicView);
                                        return;
                                }
                            }
                        // Destroy events use the same dispatch and pass no data to the listener.
                        case 459887686:
                            {
                                switch (holder.a) {
                                    case 8:
                                        ((FeedViewListener) holder.b).onDestroy();
                                        return;
                                    case 10:
                                        ((SplashAdListener) holder.b).onDestroy();
                                        return;
                                    case 12:
                                        ((BannerAdListener) holder.b).onDestroy();
                                        return;
                                    case 13:
                                        ((NativeViewListener) holder.b).onDestroy();
                                        return;
                                    default:
                                        ((RewardAdListener) holder.b).onDestroy();
                                        return;
                                }
                            }
                        case 692838755:
                            {
                                // Reward events reach only RewardAdListener; the four
                                // view-listener tags return without any call.
                                switch (holder.a) {
                                    case 8:
                                    case 10:
                                    case 12:
                                    case 13:
                                        return;
                                    default:
                                        ((RewardAdListener) holder.b).onReward();
                                        return;
                                }
                            }
                        // Unknown event codes are ignored for every listener type.
                        default:
                            return;
                    }
                }
        }
    }
}
