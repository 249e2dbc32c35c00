/*
 * Loads the movie and series catalogues and the genre list from the Milenix client into the
 * MediaRepository store, reports playback events, resolves host names for OkHttp and shuts the app
 * down. AppHelper carries no state of its own. It implements several listener and callback
 * interfaces, but most of those overrides are empty. In loadVodData500, a per-action signature
 * saved in SPUtils goes to the server, and a new signature comes back with the data. The stored
 * movies and the new signature are replaced together only after a response parses. The companion
 * holds the shared instances and the static entry points for genres, event reports and exit.
 */
package app.vod

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.cardview.widget.CardView
import app.player.ApiConfig
import app.player.LogUploadTask
import app.player.TaskExecutor
import app.player.VideoPlayerManager
import app.splash.LoadInfoEvent
import com.cybenix.bean.Movie
import com.cybenix.bean.VodCategory
import com.cybenix.bean.VodCategory_
import com.cybenix.report.CrashApplication
import data.MediaRepository
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject as FaqItem
import com.alibaba.fastjson.util.TypeUtils
import data.decode.KeyUpdater
import io.objectbox.Property
import io.objectbox.query.QueryBuilder
import listeners.OnItemKeyListener
import milenix.milenix.Milenix
import okhttp3.Dns
import org.greenrobot.eventbus.EventBus
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.MessageDigest
import kotlin.system.exitProcess

/**
 * The class has no fields, so every instance behaves the same. The only difference between
 * instances is the lock that loadVodData500 takes on the instance it is called on.
 */
class AppHelper() : OnItemKeyListener, Dns, KeyUpdater {

    // The arguments are ignored.
    constructor(values: IntArray, animator: ValueAnimator) : this()

    /**
     * Empty body: the key bytes are ignored and neither the digest nor the instance is changed.
     */
    override fun update(keyBytes: ByteArray, instance: Any?, digest: MessageDigest) {

    }

    // Returns 0 for right-to-left, 1 for left-to-right, 2 if no strong direction was found.
    fun checkRtl(text: CharSequence, count: Int): Int {
        // The value 2 means "undecided", so the loop stops at the first character with a strong or
        // embedding direction.
        var direction = 2
        // count must not be larger than text.length, or text[index] throws.
        val length = count
        var index = 0
        while (index < length && direction == 2) {
            // These are Character.DIRECTIONALITY_* values: 0 LEFT_TO_RIGHT; 1 and 2 RIGHT_TO_LEFT
            // and RIGHT_TO_LEFT_ARABIC; 14 and 15 LRE and LRO; 16 and 17 RLE and RLO. Digits,
            // spaces and punctuation map to 2, so the scan goes on. Example: "12 abc" with count 6
            // skips '1', '2' and ' ', then 'a' gives 1.
            direction = when (Character.getDirectionality(text[index]).toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        // A count of zero or less skips the loop and returns 2.
        return direction
    }

    /**
     * Always allocates a new bitmap; nothing is pooled or reused. Bitmap.createBitmap throws
     * IllegalArgumentException when width or height is zero or less.
     */
    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Same as obtain: a new bitmap every time, with no reuse.
     */
    fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * After recycle the bitmap's pixels are freed, so the caller must not draw or read it again.
     */
    fun release(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun onItemKey(position: Int, keyCode: Int, keyEvent: KeyEvent, view: View) {
    }

    fun trimMemory(level: Int) {
    }

    fun clearMemory() {
    }

    /**
     * OkHttp's Dns contract only expects UnknownHostException. An UnknownHostException from
     * getAllByName passes through unchanged, and only a NullPointerException is rewrapped.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            var unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname");
            // Keeps the original NullPointerException as the cause for stack traces.
            unknownHostException.initCause(e);
            throw unknownHostException
        }
    }

    /**
     * action 1 fetches series, and any other value fetches movies. The SPUtils key includes the
     * action, so each catalogue keeps its own signature.
     */
    fun loadVodData500(action: Int) {
        val key = "data_500_$action"
        val savedSign = com.blankj.utilcode.util.SPUtils.getInstance().getString(key)
        try {
            com.blankj.utilcode.util.SPUtils.getInstance().getString("token")
            val result=if (action==1) {
                Milenix.getSeries500(savedSign)
            } else {
                Milenix.getMovies500(savedSign)
            }
            // A reply shorter than 32 characters cannot hold a signature. It is only logged, and
            // stored data stays as it is.
            if (result.length<32){
                android.util.Log.e(key,result)
                return
            }
            // A short reply containing "code":"1" is logged and returns early, so the stored list
            // and saved signature are left unchanged.
            if(result.length<100&& result.contains("\"code\":\"1\"")){
                val nowSign: String = result.substring(result.length - 32)
                android.util.Log.e(key,nowSign)
                return
            }
            // The last 32 characters are the signature, the rest is the JSON data.
            val nowSign: String = result.substring(result.length - 32)
            // Example: a 1032-character reply gives info as characters 0–999 and nowSign as the
            // last 32.
            val info: String = result.substring(0, result.length - 32)

            // The array name follows action. If the array is absent, the null access throws and
            // the catch below ends the load with nothing stored.
            val jsonMovies = JSON.parseObject(info).getJSONArray(if (action == 1) "series" else "movies")
            val vodMovies: MutableList<Movie> = ArrayList<Movie>(jsonMovies.size)
            var i: Int = 0
            val size = jsonMovies.size
            while (i < size) {
                val jsonItem = jsonMovies.getJSONObject(i)
                val movie = Movie()
                movie.contentId = jsonItem.getString("contentId")
                movie.casts = jsonItem.getString("casts")
                movie.genre = jsonItem.getString("genre")
                movie.descriptionEn = jsonItem.getString("descriptionEn")
                movie.duration = jsonItem.getString("duration")
                val releaseDate = jsonItem.getString("releaseDate")
                movie.releaseDate = releaseDate
                movie.titleEn = jsonItem.getString("titleEn")
                movie.type = action
                val releaseYear = jsonItem.getString("releaseYear")
                // When the year is missing or "0", it is taken from the date if the date starts
                // with 1 or 2. For example, "2019-05-01" gives 2019, while a date starting with
                // "0" leaves releaseYear unset.
                if (TextUtils.isEmpty(releaseYear) || "0" == releaseYear) { //自动解析
                    if (!TextUtils.isEmpty(releaseDate) && releaseDate.length >= 4) {
                        if (releaseDate.startsWith("1", false) || releaseDate.startsWith(
                                "2",
                                false
                            )
                        ) {
                            movie.releaseYear =
                                releaseDate.substring(0, 4).toInt()
                        }
                    }
                } else {
                    movie.releaseYear = jsonItem.getInteger("releaseYear").toInt()
                }
                movie.movieSourceType = 500
                // The server score is scaled down by ten, so 75 becomes 7.5.
                movie.scoreDouble = TypeUtils.castToDouble(jsonItem["S"]) / 10
                movie.quality = jsonItem.getInteger("Q").toInt()
                movie.lut = TypeUtils.castToLong(jsonItem["lut"])
                movie.urls = jsonItem.getString("urls")
                movie.vtts = jsonItem.getString("vtts")
                movie.imageLargeScreen = jsonItem.getString("imgLarge")
                movie.imagePortraitSmall = jsonItem.getString("imgPortrait")
                vodMovies.add(movie)
                i++
            }
            // An empty list keeps the old movies and the old signature, so the next call sends the
            // old signature again.
            if (vodMovies.size > 0) {
                // Delete, put and signature save run under this instance's lock. Callers holding a
                // different AppHelper instance are not excluded. The signature is written last,
                // after the movies are stored.
                synchronized(this) {
                    MediaRepository.getInstance().deleteMoviesByType(action)
                    MediaRepository.getInstance().movieBox.put(vodMovies)
                    com.blankj.utilcode.util.SPUtils.getInstance()
                        .put(key, nowSign)
                }
            }
            android.util.Log.e(key,""+jsonMovies.size)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }


    companion object {
        @JvmField
        val viewCallback  = AppHelper()
        @JvmField
        val lifecycleFactory = AppHelper()
        @JvmField
        val networkDns = AppHelper()
        @JvmField
        val keyHandler = AppHelper()
        @JvmField
        val digestCallback = AppHelper()

        @JvmField
        val decoder = AppHelper()
        @JvmField
        val bitmapPool = AppHelper()
        @JvmField
        val imageLoader = AppHelper()
        @JvmField
        val drawableCallback = AppHelper()
        @JvmField
        val eventListener = AppHelper()
        @JvmField
        val mediaClock = AppHelper()
        @JvmField
        var instance: AppHelper? = null

        // Clears the stored categories and stores the genres from the server; false when none are returned.
        @JvmStatic
        val genres: Boolean
            get() {
                // This runs before the network call, so a failed or empty response leaves no
                // categories stored.
                MediaRepository.getInstance().categoryBox.removeAll()
                val response = Milenix.getAllGenre()
                // Parse errors are not caught here, so they reach the caller.
                var jsonObject = JSON.parseObject(response)
                val jsonGenres = jsonObject.getJSONArray("genres")
                if (jsonGenres == null) {
                    val code = jsonObject.getInteger("code")
                    // Only this code posts the event. Any other missing-genres reply just returns
                    // false.
                    if (code!=null&&code.toInt()==-253) {
                        EventBus.getDefault().post(LoadInfoEvent(13))
                    }
                    return false
                }
                val vodGenres = ArrayList<VodCategory>(jsonGenres.size)
                var i = 0
                val size = jsonGenres.size
                while (i < size) {
                    val item = jsonGenres.getJSONObject(i)
                    val category = VodCategory()
                    category.type = item.getInteger("type").toInt()
                    category.name = item.getString("name")
                    // Matches both type and name exactly, with case-sensitive name comparison. The
                    // query is closed right after findFirst to release its resources.
                    val query = MediaRepository.getInstance().categoryBox.query()
                        .equal(VodCategory_.type as Property<VodCategory>, category.type.toLong())
                        .equal(
                            VodCategory_.name as Property<VodCategory>,
                            category.name,
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .build()
                    val genre = query.findFirst()
                    query.close()
                    if (genre == null) {
                        vodGenres.add(category)
                    }
                    i++
                }
                // All new categories are stored in one batch put.
                MediaRepository.getInstance().categoryBox.put(vodGenres)
                return true
            }

        /** The genres refresh (getGenres). */
        @JvmStatic
        fun shouldStartVodService(): Boolean = genres

        /**
         * Same as shouldStartVodService: every call clears the categories and fetches again.
         */
        @JvmStatic
        fun refreshGenres(): Boolean = genres

        @JvmStatic
        fun reportPlaybackEvent(
            contentId: String,
            number: Int,
            type: Int,
            event: String?,
            errCode: Int?,
            stateMsg: String?,
            exceptionDetail: String?
        ) {
            try { //post 报告
                // No report is sent without a content id or a stored token.
                if (TextUtils.isEmpty(contentId)) {
                    return
                }
                if (TextUtils.isEmpty(com.blankj.utilcode.util.SPUtils.getInstance().getString("token")) ) {
                    return
                }
                // A fastjson JSONObject with ordered = false, backed by an unordered map. Note
                // that number is sent as "type" and type as "sourceType".
                val params = FaqItem(false)
                params.put("contentId", contentId)
                params.put("type", number)
                params.put("sourceType", type)
                params.put("name", event)
                params.put("code", errCode)
                params.put("errorLog", stateMsg)
                params.put("description", exceptionDetail)
                // The upload runs on the TaskExecutor's executor, so this method returns without
                // waiting for it.
                TaskExecutor.getExecutor().execute(
                    LogUploadTask(params, 0)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun exitApp() {
            ApiConfig.getInstance()
            ApiConfig.current = null
            val instance = VideoPlayerManager.getInstance()
            // The player is stopped and released only when it exists and is playing.
            if (instance.player != null && instance.player.isPlaying) {
                instance.player.stop()
                instance.player.release()
            }
            VideoPlayerManager.instance = null
            val ams =
                CrashApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Finishes every task of the app before the process exits.
            for (task in ams.appTasks) {
                task.finishAndRemoveTask()
            }
            // Ends the process with status 0, so nothing after this call runs.
            exitProcess(0)
        }
    }

}
