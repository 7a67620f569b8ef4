/*
 * Builds a native ad view and registers its parts with the ad's bridge, sends an ad request once
 * the SDK is ready, detects the device ROM name and version, and supplies small map, range,
 * character and coroutine-context helpers. All members sit in a companion object and carry
 * @JvmStatic or @JvmField, so Java callers see them as static. getRomInfo caches its answer in
 * deviceInfo and reads each version through getSystemProperty, which tries several sources in
 * turn. The map builders size their maps with mapCapacity and return the shared
 * EmptyValueMap.instance when empty. Maps wrapped by wrapWithDefault change how getMapValue treats
 * a missing key.
 */
package app.ads.util

import ads.ItemWrapper
import ads.RewardCallbackWrapper
import ads.ViewAd
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bridge.AdListBuilder
import bridge.AdLoadCallback
import bridge.AdSdk
import com.bumptech.glide.Glide
import com.google.gson.internal.TaggedHolder
import com.leyun.ads.R
import config.ConfigManager
import lang.ResultFailure
import listener.AppInfoClickListener
import manager.AdManager
import platform.PlatformManager
import report.ReportManager
import rom.RomInfo
import text.Messages
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections
import java.util.Locale
import java.util.Properties
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Function
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Declares no instance members; every member lives in the companion object below.
 */
abstract class AdUtils {
    companion object {
        /**
         * Cache for getRomInfo: while it is null the next call rebuilds it, and once set every
         * call returns this same object.
         */
        @JvmField
        var deviceInfo: RomInfo? = null

        @JvmField
        var cachedList: ArrayList<Any?>? = null

        @JvmField
        var enabled = true

        /**
         * Wraps the map so that getMapValue returns 0 instead of throwing when a key is missing.
         */
        @JvmStatic
        fun wrapWithDefault(map: LinkedHashMap<Any?, Any?>): Map<*, *> {
            return DefaultingMap(map)
        }

        @JvmStatic
        fun scheduleRequest(id: Int, bridge: TaggedHolder, listener: RewardCallbackWrapper) {
            // A ready SDK (state 2) gets the request right away. Otherwise an AdLoadCallback waits
            // for init, at most 10000 ms.
            if (AdSdk.state == 2) {
                // The four arguments are, in order, the request id, the constant 1, the listener
                // converted by toMap, and a fresh AdListBuilder for this id and holder.
                val args = arrayOfNulls<Any>(4)
                val callback = AdListBuilder(id, bridge)
                args[0] = id
                args[1] = 1
                args[2] = listener.toMap()
                args[3] = callback
                AdSdk.call(462338603, *args)
                return
            }
            AdSdk.post(AdLoadCallback(id, bridge, listener), 10000)
        }

        // Ad properties are read from and registered with the bridge by numeric key.
        @JvmStatic
        fun bindNativeAdView(activity: Activity, nativeCustomAd: ViewAd) {
            val rootArgs = arrayOfNulls<Any>(2)
            val inflater = LayoutInflater.from(activity)
            val layoutId = R.layout.app_native_ad
            var logo: ItemWrapper? = null
            // Inflated with a null parent, so the layout_ attributes of the layout's root element
            // are not applied until a caller adds the view to a container.
            val view = inflater.inflate(layoutId, null)
            rootArgs[0] = 167168907
            rootArgs[1] = view
            nativeCustomAd.bridge.c(*rootArgs)
            // The click list is handed to the bridge while still empty; the click area, then the
            // title, description and icon views are added to this same list object afterward.
            val clickArgs = arrayOfNulls<Any>(2)
            val clickViews = ArrayList<View>()
            clickArgs[0] = -2030463623
            clickArgs[1] = clickViews
            nativeCustomAd.bridge.c(*clickArgs)
            val clickView: View = view.findViewById(R.id.app_native_ad_click)
            clickViews.add(clickView)
            // The title is shown and made clickable only when it is non-empty; otherwise its view
            // keeps the layout's default visibility.
            val title = (nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(1194951703)) as String?
            if (title != null && title.length != 0) {
                val titleArgs = arrayOfNulls<Any>(2)
                val titleView = view.findViewById<TextView>(R.id.app_native_ad_title)
                titleView.visibility = View.VISIBLE
                titleArgs[0] = 291273483
                titleArgs[1] = titleView
                nativeCustomAd.bridge.c(*titleArgs)
                titleView.text = title
                clickViews.add(titleView)
            }
            val desc = (nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(176613618)) as String?
            if (desc != null && desc.length != 0) {
                val descArgs = arrayOfNulls<Any>(2)
                val descView = view.findViewById<TextView>(R.id.app_native_ad_desc)
                descView.visibility = View.VISIBLE
                descArgs[0] = -289803992
                descArgs[1] = descView
                nativeCustomAd.bridge.c(*descArgs)
                descView.text = desc
                clickViews.add(descView)
            }
            // The icon is looked up through the bridge only once. The result, even null, is stored
            // in iconRef, so a second bind of the same ad reuses it and does not ask again.
            val iconRef = nativeCustomAd.iconRef
            val icon: ItemWrapper?
            if (iconRef != null) {
                icon = iconRef.get() as ItemWrapper?
            } else {
                val rawIcon = (nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(176760538))
                icon = if (rawIcon != null) {
                    ItemWrapper(rawIcon)
                } else {
                    null
                }
                nativeCustomAd.iconRef = AtomicReference(icon)
            }
            val iconUrl: String?
            if (icon != null) {
                // The same key 780366177 reads the URL from icon, image and logo holders alike.
                iconUrl = (icon.holder.b as Function<Any?, Any?>).apply(arrayOf<Any?>(780366177)) as String?
            } else {
                iconUrl = null
            }
            if (iconUrl != null) {
                val iconArgs = arrayOfNulls<Any>(2)
                val iconView = view.findViewById<ImageView>(R.id.app_native_ad_icon)
                iconView.visibility = View.VISIBLE
                iconArgs[0] = -2045052144
                iconArgs[1] = iconView
                nativeCustomAd.bridge.c(*iconArgs)
                Glide.with(activity).load(iconUrl).into(iconView)
                clickViews.add(iconView)
            }
            // Only one media path runs. A media view supplied by the ad is placed in the container
            // and registered itself; otherwise, for types 1 and 5, images are drawn here and the
            // container is registered.
            val mediaContainer: ViewGroup = view.findViewById<FrameLayout>(R.id.app_native_ad_media)
            if (nativeCustomAd.getMediaView() != null) {
                mediaContainer.addView(nativeCustomAd.getMediaView(), FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                val mediaView: View = nativeCustomAd.getMediaView()!!
                nativeCustomAd.registerMediaView(mediaView)
            } else {
                val mediaType = (nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-390595350)) as Int
                if (mediaType == 1 || mediaType == 5) {
                    val images: List<*>? = nativeCustomAd.getItems()
                    if (images != null && !images.isEmpty()) {
                        // A single image fills the container's width. Two or more go into a
                        // horizontal row, in list order.
                        if (images.size == 1) {
                            val image = images[0] as ItemWrapper
                            val imageView = ImageView(activity)
                            imageView.setBackgroundResource(android.R.color.transparent)
                            Glide.with(activity).load((image.holder.b as Function<Any?, Any?>).apply(arrayOf<Any?>(780366177)) as String?).into(imageView)
                            mediaContainer.addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                        } else {
                            val imageRow = LinearLayout(activity)
                            imageRow.orientation = LinearLayout.HORIZONTAL
                            // Five density-independent pixels turned into whole pixels; at density
                            // 2.0 this gives 10 px of margin on each side of every image.
                            val spacing = (5 * activity.resources.displayMetrics.density).toInt()
                            for (item in images) {
                                val image = item as ItemWrapper
                                val imageView = ImageView(activity)
                                imageView.setBackgroundResource(android.R.color.transparent)
                                Glide.with(activity).load((image.holder.b as Function<Any?, Any?>).apply(arrayOf<Any?>(780366177)) as String?).into(imageView)
                                val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                params.setMargins(spacing, 0, spacing, 0)
                                imageView.layoutParams = params
                                imageRow.addView(imageView)
                            }
                            mediaContainer.addView(imageRow, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                        }
                    }
                }
                // Registered even when the media type is neither 1 nor 5, or when the image list
                // is empty, in which case the container stays empty.
                nativeCustomAd.registerMediaView(mediaContainer)
            }
            val logoContainer: ViewGroup = view.findViewById<FrameLayout>(R.id.app_native_ad_logo_container)
            val logoImage = view.findViewById<ImageView>(R.id.app_native_ad_logo)
            // Same one-time lookup as the icon: logoRef holds the result, null included, for later
            // binds.
            val logoRef = nativeCustomAd.logoRef
            if (logoRef != null) {
                logo = logoRef.get() as ItemWrapper?
            } else {
                val rawLogo = (nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(176861196))
                if (rawLogo != null) {
                    logo = ItemWrapper(rawLogo)
                }
                nativeCustomAd.logoRef = AtomicReference(logo)
            }
            if (logo != null) {
                // Without a view of its own the logo needs a URL or a bitmap. The URL wins when
                // both exist, and the placeholder image stays hidden when neither does.
                if (logo.getView() == null) {
                    val logoBridge = logo.holder
                    val logoUrl = (logoBridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(780366177)) as String?
                    val logoBitmap = (logoBridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-1321113603)) as Bitmap?
                    if (logoUrl != null || logoBitmap != null) {
                        logoImage.visibility = View.VISIBLE
                        if (logoUrl != null) {
                            Glide.with(activity).load(logoUrl).into(logoImage)
                        } else if (logoBitmap != null) {
                            Glide.with(activity).load(logoBitmap).into(logoImage)
                        }
                        // Registers the logo image with the same key and two-argument form used
                        // for a supplied logo view below.
                        nativeCustomAd.bridge.c(720411458, logoImage)
                    }
                } else {
                    // A supplied logo view takes the place of the placeholder image in the logo
                    // container.
                    logoContainer.removeView(logoImage)
                    logoContainer.addView(logo.getView())
                    val logoView = logo.getView()
                    if (logoView != null) {
                        nativeCustomAd.bridge.c(720411458, logoView)
                    }
                }
            }
            val ctaContainer: ViewGroup = view.findViewById<FrameLayout>(R.id.app_native_ad_call_to_action_container)
            val ctaText = view.findViewById<TextView>(R.id.app_native_ad_call_to_action_text)
            if (nativeCustomAd.getCallToActionView() != null) {
                // The params are copied from the text view before it is removed, so the supplied
                // view takes its size and margins, centered in the container.
                val params = FrameLayout.LayoutParams(ctaText.layoutParams)
                params.gravity = Gravity.CENTER
                ctaContainer.removeView(ctaText)
                ctaContainer.addView(nativeCustomAd.getCallToActionView(), params)
                val ctaView: View = nativeCustomAd.getCallToActionView()!!
                nativeCustomAd.registerCallToActionView(ctaView)
            } else {
                val ctaLabel = (nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-1904669763)) as String?
                if (ctaLabel != null && ctaLabel.length != 0) {
                    ctaText.text = ctaLabel
                    ctaText.visibility = View.VISIBLE
                    nativeCustomAd.registerCallToActionView(ctaText)
                } else {
                    // With no supplied view and no label, the text view is removed so the
                    // call-to-action area stays empty.
                    ctaContainer.removeView(ctaText)
                }
            }
            val closeContainer: ViewGroup = view.findViewById<FrameLayout>(R.id.app_native_ad_close_container)
            val closeButton = view.findViewById<View>(R.id.app_native_ad_close)
            // With no supplied close view, the layout's own close button is shown and registered
            // only when the bridge reports true for key 1948496977.
            if (nativeCustomAd.getCloseView() == null) {
                if ((nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(1948496977)) as Boolean) {
                    closeButton.visibility = View.VISIBLE
                    nativeCustomAd.registerCloseView(closeButton)
                }
            } else {
                closeContainer.removeView(closeButton)
                closeContainer.addView(nativeCustomAd.getCloseView())
                val closeView: View = nativeCustomAd.getCloseView()!!
                nativeCustomAd.registerCloseView(closeView)
            }
            // The app-info block is shown only when key -1622763427 is true. Within it, the
            // permission, privacy and introduction rows each have their own flag, and a row gets a
            // click listener only when its related string is non-null.
            if ((nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-1622763427)) as Boolean) {
                view.findViewById<View>(R.id.app_native_ad_app).visibility = View.VISIBLE
                if ((nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-1940281735)) as Boolean) {
                    val permissionArgs = arrayOfNulls<Any>(2)
                    val permissionView = view.findViewById<View>(R.id.app_native_ad_app_permission)
                    permissionView.visibility = View.VISIBLE
                    val permissionViews = listOf(permissionView)
                    permissionArgs[0] = -1440021139
                    permissionArgs[1] = permissionViews
                    nativeCustomAd.bridge.c(*permissionArgs)
                    if ((nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-687811232)) as String? != null) {
                        // The last argument picks the row for AppInfoClickListener: 0 here, 1 for
                        // privacy and 2 for introduction.
                        permissionView.setOnClickListener(AppInfoClickListener(activity, nativeCustomAd, 0))
                    }
                }
                if ((nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-687709110)) as Boolean) {
                    val privacyArgs = arrayOfNulls<Any>(2)
                    val privacyView = view.findViewById<View>(R.id.app_native_ad_app_privacy)
                    privacyView.visibility = View.VISIBLE
                    val privacyViews = listOf(privacyView)
                    privacyArgs[0] = 1030070546
                    privacyArgs[1] = privacyViews
                    nativeCustomAd.bridge.c(*privacyArgs)
                    if ((nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(1078472839)) as String? != null) {
                        privacyView.setOnClickListener(AppInfoClickListener(activity, nativeCustomAd, 1))
                    }
                }
                if ((nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-2090887730)) as Boolean) {
                    val introductionArgs = arrayOfNulls<Any>(2)
                    val introductionView = view.findViewById<View>(R.id.app_native_ad_app_introduction)
                    introductionView.visibility = View.VISIBLE
                    val introductionViews = listOf(introductionView)
                    introductionArgs[0] = -838701886
                    introductionArgs[1] = introductionViews
                    nativeCustomAd.bridge.c(*introductionArgs)
                    if ((nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-2128671947)) as String? != null) {
                        introductionView.setOnClickListener(AppInfoClickListener(activity, nativeCustomAd, 2))
                    }
                }
                val appName = (nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(2105433675)) as String?
                if (appName != null && appName.length != 0) {
                    // Uses the same view as the ad title, so a non-empty app name replaces the
                    // title text set above.
                    val appNameView = view.findViewById<TextView>(R.id.app_native_ad_title)
                    appNameView.visibility = View.VISIBLE
                    appNameView.text = appName
                }
                val appVersion = (nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-2098028264)) as String?
                if (appVersion != null && appVersion.length != 0) {
                    val appVersionView = view.findViewById<TextView>(R.id.app_native_ad_app_version)
                    appVersionView.visibility = View.VISIBLE
                    appVersionView.text = appVersion
                }
                val appDeveloper = (nativeCustomAd.bridge.b as Function<Any?, Any?>).apply(arrayOf<Any?>(-771607115)) as String?
                if (appDeveloper != null && appDeveloper.length != 0) {
                    val appDeveloperView = view.findViewById<TextView>(R.id.app_native_ad_app_developer)
                    appDeveloperView.visibility = View.VISIBLE
                    appDeveloperView.text = appDeveloper
                }
            }
        }

        /**
         * Accepts 2 through 36 inclusive. For example, 1 or 37 throws IllegalArgumentException
         * with the radix and the valid range in the message.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            val range: IntProgression = IntRange(2, 36)
            if (2 > radix || radix > range.last) {
                throw IllegalArgumentException(
                    Messages.builder(radix, "radix ", " was not in valid range ")
                        .append(IntRange(2, 36)).toString()
                )
            }
        }

        @JvmStatic
        fun createFailure(exception: Throwable): ResultFailure {
            return ResultFailure(exception)
        }

        /**
         * Exact match returns at once. With ignoreCase, 'a' and 'A' match through their uppercase
         * forms; without it they do not.
         */
        @JvmStatic
        fun equalsChar(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            // The lowercase check catches characters whose uppercase forms differ but whose
            // lowercase forms agree.
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            if (element.key == key) {
                return element
            }
            return null
        }

        /**
         * Returns the last value reached by stepping from start toward end. For example, start 0,
         * end 10, step 3: end mod 3 is 1 and start mod 3 is 0, so diff is 1 and the result is 9,
         * matching 0, 3, 6, 9.
         */
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    // Kotlin's % keeps the sign of the dividend, so adding step brings a negative
                    // remainder into 0 until step.
                    val endPos = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endPos - (if (startMod < 0) startMod + step else startMod)) % step
                    return end - (if (diff < 0) diff + step else diff)
                }
            } else {
                // Reached only with step not above 0, so step equal to 0 means zero and is
                // rejected.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    // Mirror of the positive case. For example, start 10, end 0, step -3: 10 mod 3
                    // is 1 and 0 mod 3 is 0, so diff is 1 and the result is 1, matching 10, 7, 4,
                    // 1.
                    val negStep = -step
                    val startMod = start % negStep
                    val startPos = if (startMod < 0) startMod + negStep else startMod
                    val endMod = end % negStep
                    val diff = (startPos - (if (endMod < 0) endMod + negStep else endMod)) % negStep
                    return (if (diff < 0) diff + negStep else diff) + end
                }
            }
            // An empty progression, such as start 5, end 1 with step 2, or start and end equal,
            // returns end unchanged.
            return end
        }

        @JvmStatic
        fun getRomInfo(): RomInfo {
            // Stays "unknown" when Build.MANUFACTURER is empty or reading it throws.
            var manufacturer = "unknown"
            val cached = deviceInfo
            if (cached != null) {
                return cached
            }
            // Stored in the cache before its fields are filled. Every branch below fills name and
            // version on this same object and returns it.
            deviceInfo = RomInfo()
            var brand: String
            try {
                val value = Build.BRAND
                if (!TextUtils.isEmpty(value)) {
                    brand = value.lowercase(Locale.getDefault())
                } else {
                    brand = "unknown"
                }
            } catch (ignored: Throwable) {
                brand = "unknown"
            }
            try {
                val value = Build.MANUFACTURER
                if (!TextUtils.isEmpty(value)) {
                    manufacturer = value.lowercase(Locale.getDefault())
                }
            } catch (ignored: Throwable) {
            }
            // Brand checks run in a fixed order, and the first substring found in either the brand
            // or the manufacturer wins, so a device matching two names gets the earlier one.
            if (containsAnyOf(brand, manufacturer, "huawei")) {
                deviceInfo!!.name = "huawei"
                val version = getSystemProperty("ro.build.version.emui")
                // Keeps the part after the first underscore. For example, "X_1.0" gives "1.0",
                // while a value with no underscore is kept whole.
                val parts = version.split("_").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size > 1) {
                    deviceInfo!!.version = parts[1]
                } else {
                    deviceInfo!!.version = version
                }
                return deviceInfo!!
            }
            if (containsAnyOf(brand, manufacturer, "vivo")) {
                val info = deviceInfo!!
                info.name = "vivo"
                info.version = getSystemProperty("ro.vivo.os.build.display.id")
                return deviceInfo!!
            }
            if (containsAnyOf(brand, manufacturer, "xiaomi")) {
                val info = deviceInfo!!
                info.name = "xiaomi"
                info.version = getSystemProperty("ro.build.version.incremental")
                return deviceInfo!!
            }
            if (containsAnyOf(brand, manufacturer, "oppo")) {
                val info = deviceInfo!!
                info.name = "oppo"
                info.version = getSystemProperty("ro.build.version.opporom")
                return deviceInfo!!
            }
            val info = deviceInfo!!
            // Any other device is named by its lowercased manufacturer, or "unknown".
            info.name = manufacturer
            info.version = getSystemProperty("")
            return deviceInfo!!
        }

        // Tries getprop first, then build.prop, then SystemProperties via reflection, then Build.DISPLAY.
        @JvmStatic
        fun getSystemProperty(key: String?): String {
            // With an empty or null key every property lookup is skipped, and only the
            // Build.DISPLAY fallback below can supply a value.
            val empty = TextUtils.isEmpty(key)
            var result: String? = ""
            if (!empty) {
                var reader: BufferedReader? = null
                var line: String? = null
                try {
                    // Only the first output line of the command is read. An IOException leaves
                    // line null, which becomes "" below and triggers the fallbacks.
                    val process = Runtime.getRuntime().exec("getprop " + key)
                    reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
                    line = reader.readLine()
                } catch (ignored: IOException) {
                    // Falls back to the other sources below.
                } finally {
                    try {
                        reader?.close()
                    } catch (ignored: IOException) {
                    }
                }
                var value: String? = line ?: ""
                if (TextUtils.isEmpty(value)) {
                    value = ""
                    try {
                        val properties = Properties()
                        // The properties file lives in the system root directory; use closes the
                        // stream even when load throws.
                        FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { properties.load(it) }
                        value = properties.getProperty(key, "")
                    } catch (ignored: Exception) {
                    }
                    // Reflection is tried only below Android 9 (P) and only when build.prop gave
                    // nothing. At API 28 or higher an empty value passes through unchanged to the
                    // Build.DISPLAY step.
                    if (TextUtils.isEmpty(value) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        try {
                            val systemProperties = Class.forName("android.os.SystemProperties")
                            result = systemProperties.getMethod("get", String::class.java, String::class.java)
                                .invoke(systemProperties, key, "") as String?
                        } catch (ignored: Exception) {
                        }
                    } else {
                        result = value
                    }
                } else {
                    result = value
                }
            }
            // A literal "unknown" is treated like a missing value, so Build.DISPLAY, lowercased,
            // replaces it when that is non-empty.
            if (TextUtils.isEmpty(result) || result == "unknown") {
                try {
                    val display = Build.DISPLAY
                    if (!TextUtils.isEmpty(display)) {
                        result = display.lowercase(Locale.getDefault())
                    }
                } catch (ignored: Throwable) {
                }
            }
            // Never returns an empty string; all sources failing give "unknown".
            if (TextUtils.isEmpty(result)) {
                return "unknown"
            }
            return result!!
        }

        /**
         * This and the next three accessors each return the value of that manager's lazyInstance
         * as a static call.
         */
        @JvmStatic
        fun getAdManager(): AdManager {
            return AdManager.lazyInstance.value
        }

        @JvmStatic
        fun getConfigManager(): ConfigManager {
            return ConfigManager.lazyInstance.value
        }

        @JvmStatic
        fun getReportManager(): ReportManager {
            return ReportManager.lazyInstance.value
        }

        @JvmStatic
        fun getPlatformManager(): PlatformManager {
            return PlatformManager.lazyInstance.value
        }

        /**
         * For a DefaultingMap, a key that is absent gives 0, while a key present with a null value
         * gives null. The cast below requires such a missing key to be a String or null. Any other
         * map throws NoSuchElementException for a missing key.
         */
        @JvmStatic
        fun getMapValue(map: Map<Any?, Any?>, key: Any?): Any? {
            if (map is DefaultingMap) {
                val inner = map.map
                val value = inner.get(key)
                if (value == null && !inner.containsKey(key)) {
                    key as String?
                    return 0
                }
                return value
            }
            val value = map.get(key)
            if (value == null && !map.containsKey(key)) {
                throw NoSuchElementException("Key " + key + " is missing in the map.")
            }
            return value
        }

        /**
         * Plain case-sensitive substring search over both strings. Passing no substrings returns
         * false.
         */
        @JvmStatic
        fun containsAnyOf(src: String, other: String, vararg subs: String): Boolean {
            for (sub in subs) {
                if (src.contains(sub) || other.contains(sub)) {
                    return true
                }
            }
            return false
        }

        /**
         * Also accepts Unicode space characters that Character.isWhitespace rejects, such as the
         * no-break space U+00A0.
         */
        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * Does nothing unless the name ends in ".minigame" and the quick game package is installed
         * and not disabled. Every failure, including a missing activity, returns silently.
         */
        @JvmStatic
        fun openQuickGame(context: Context?, gameName: String?) {
            if (context != null && gameName != null && gameName.endsWith(".minigame")) {
                val packageManager = context.packageManager
                try {
                    packageManager.getApplicationInfo("com.hihonor.quickgame", 0)
                    val enabledSetting = packageManager.getApplicationEnabledSetting("com.hihonor.quickgame")
                    // Default and explicitly enabled are the only states allowed; any disabled
                    // state stops here.
                    if (enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        return
                    }
                } catch (ignored: PackageManager.NameNotFoundException) {
                    return
                }
                val uri = Uri.parse("minigame://app/" + gameName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK is required when the context is not an Activity; setPackage keeps the
                // intent from resolving to any other app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage("com.hihonor.quickgame")
                try {
                    context.startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        }

        /**
         * Sizes a hash map so it holds expectedSize entries under the default 0.75 load factor
         * without resizing. For example, 12 gives 12 / 0.75 + 1 = 17, 2 gives 3, negatives come
         * back unchanged, and 2^30 or more gives Int.MAX_VALUE.
         */
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            if (expectedSize < 0) {
                return expectedSize
            }
            if (expectedSize < 3) {
                return expectedSize + 1
            }
            if (expectedSize < 1073741824) {
                return (expectedSize / 0.75f + 1.0f).toInt()
            }
            return Int.MAX_VALUE
        }

        @JvmStatic
        fun mapOfPair(pair: Pair<*, *>): Map<*, *> {
            // The result is immutable, so callers cannot add keys to it.
            val map = Collections.singletonMap(pair.first, pair.second)
            return map
        }

        @JvmStatic
        fun mapOfPairs(vararg pairs: Pair<*, *>): Map<*, *> {
            // Zero pairs return the shared empty instance, not a new map.
            if (pairs.size > 0) {
                val map = LinkedHashMap<Any?, Any?>(mapCapacity(pairs.size))
                putPairs(map, pairs)
                return map
            }
            return EmptyValueMap.instance
        }

        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        /**
         * Unlike mapOfPairs, this always returns a new mutable map, even for zero pairs.
         */
        @JvmStatic
        fun linkedMapOfPairs(vararg pairs: Pair<*, *>): LinkedHashMap<Any?, Any?> {
            val map = LinkedHashMap<Any?, Any?>(mapCapacity(pairs.size))
            putPairs(map, pairs)
            return map
        }

        /**
         * A repeated key keeps its first insertion position but takes the last value given for it.
         */
        @JvmStatic
        fun putPairs(map: LinkedHashMap<Any?, Any?>, pairs: Array<out Pair<*, *>>) {
            for (pair in pairs) {
                map.put(pair.first, pair.second)
            }
        }

        /**
         * Rethrows the exception held by a ResultFailure; any other value, null included, passes
         * silently.
         */
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is ResultFailure) {
                throw value.exception
            }
        }

        /**
         * Every element must be a Pair, or the cast throws ClassCastException. Zero elements give
         * the shared empty map, one gives an immutable singleton, and more give a new
         * LinkedHashMap in which later duplicate keys overwrite earlier values.
         */
        @JvmStatic
        fun toMap(list: ArrayList<*>): Map<*, *> {
            val empty = EmptyValueMap.instance
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    val map = LinkedHashMap<Any?, Any?>(mapCapacity(list.size))
                    for (item in list) {
                        val pair = item as Pair<*, *>
                        map.put(pair.first, pair.second)
                    }
                    return map
                }
                return mapOfPair(list[0] as Pair<*, *>)
            }
            return empty
        }

        /**
         * Same size split as toMap: empty gives the shared instance, a single entry gives an
         * immutable singleton copy, and larger maps are copied into a LinkedHashMap that keeps the
         * source's iteration order.
         */
        @JvmStatic
        fun toMapCopy(map: Map<*, *>): Map<*, *> {
            val size = map.size
            if (size != 0) {
                if (size != 1) {
                    return LinkedHashMap<Any?, Any?>(map)
                }
                val entry = map.entries.iterator().next()
                val single = Collections.singletonMap(entry.key, entry.value)
                return single
            }
            return EmptyValueMap.instance
        }
    }
}
