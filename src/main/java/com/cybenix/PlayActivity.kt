/*
 * Runs full-screen video playback for a movie or a series episode on a key-driven TV screen, and
 * keeps its own play, pause and seek state beside the shared ExoPlayer that PlayerManager holds.
 * onCreate reads the Movie and the episode lists from the intent, wires the menus and control
 * buttons, and sends a viewing report; onResume builds a fresh player view and posts a runnable
 * that carries on the setup; onStop saves progress and stops the player. Playback states arrive as
 * sticky EventBus events on the main thread, and the end state drives the episode-end screen with
 * its optional 60-second auto-play countdown. A held D-pad seek moves only the local position and
 * progress bar, and the player seeks once when the key is released. playNext and playPrevious save
 * progress, shift episodeIndex and start a new load task through saveHistory.
 */
package com.cybenix

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import handler.PlayHandler
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope

import app.home.ui.MenuAdapter
import adapter.SubMenuAdapter

import base.BaseActivity

import click.ClickConfig

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.cybenix.bean.Episode
import com.cybenix.bean.Episode_
import com.cybenix.bean.Movie
import com.cybenix.report.CrashApplication
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import helper.PlayerHelperHolder
import com.google.heatvod.R

import databinding.ActivityPlayBinding

import db.DbManager

import dialog.LoadingDialog

import helper.PlayerHelper

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.TreeMap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import play.ControlKeyListener
import app.player.EpisodeChangeEvent
import play.ItemClickHandler
import play.ItemEventListener
import play.KeyComparator
import play.KeySelector
import play.LoadSourceTask
import play.LoadStreamTask
import play.PlaybackStateEvent
import play.SeekBarListener
import play.ViewPostRunnable

import presenter.InfoPresenter

import task.UserPlayTask

import util.MultiClickChecker
import util.PlayInfoManager
import util.PlayerManager
import util.currentMovie
import util.playTitle
import util.seriesTitle
import util.ReportRunnable
import util.ThreadPoolManager

/**
 * Listens for keys, clicks and focus on its own views. Its event handlers share mutable fields
 * such as position, duration, isPlaying, isPlaybackEnded and episodeIndex with the listener,
 * runnable and task objects that are built with this activity.
 */
class PlayActivity : BaseActivity(), View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * True while the activity treats playback as running. The play key toggles it, playback-state
     * events clear it, and reload and episode changes set it again.
     */
    @JvmField var isPlaying = false
    var isSeeking = false
    /**
     * Set only by the end-of-playback event. The next play press, seek key, reload or episode
     * change clears it, and play and reload then restart from position 0.
     */
    @JvmField var isPlaybackEnded = false
    /**
     * Every method after onCreate dereferences this with !!, so it relies on the intent carrying a
     * "load_datas" extra.
     */
    @JvmField var movie: Movie? = null

    @JvmField var menuAdapter: MenuAdapter? = null
    @JvmField var subMenuAdapter: SubMenuAdapter? = null
    @JvmField var player: ExoPlayer? = null

    /**
     * Created in onCreate once the movie is read and registered with messageUtil, so messages 11
     * and 12 reach it. onStop clears every pending callback and message on it.
     */
    lateinit var mHandler: PlayHandler
    /**
     * Playback length in milliseconds. onCreate takes it from the saved Movie and state event 3
     * refreshes it from the player; while it is 0, updateProgressUi does nothing.
     */
    var duration: Long = 0
    /**
     * Playback position in milliseconds. While a seek key is held it runs ahead of the player, and
     * it is applied with seekTo only on key release.
     */
    @JvmField var position: Long = 0
    @JvmField var playbackSpeed = 1.0f
    /**
     * Fraction of duration added per seek key event. It grows by 0.001 with each repeat and resets
     * on release. For a one-hour video the steps are 3.6 s (raised to the 5 s minimum), then 7.2
     * s, then 10.8 s.
     */
    var seekAcceleration = 0.001f
    val messageUtil: PlayerHelper = PlayerHelperHolder.INSTANCE
    var menuItems: List<String> = ArrayList()

    val optionList = ArrayList<Any>()
    @JvmField val bandwidths = ArrayList<Any>()
    @JvmField val qualityLabels = ArrayList<Any>()

    /**
     * Sorted by a KeyComparator built from 0 and KeySelector.INSTANCE instead of natural key
     * order.
     */
    @JvmField val sortedSourceMap = TreeMap<Any, Any>(KeyComparator(0, KeySelector.INSTANCE))

    /**
     * Its "id" becomes the video id handed to LoadStreamTask. advanceEpisode sets it to null, so a
     * new episode loads with an empty id.
     */
    @JvmField var currentPlayObject: JSONObject? = null
    @JvmField var ratioIndex = 0
    @JvmField var subtitleLanguage = ""

    @JvmField var audioTrackIndex = 0
    @JvmField var speedIndex = 1
    @JvmField var resolutionIndex = 0
    /**
     * Set once in onCreate: 1 when the "auto_play" preference is off, 0 otherwise.
     */
    @JvmField var autoPlayOffFlag = 0
    /**
     * Index into episodeList and episodeTitleList, and null for movies, so the ?.minus and ?.plus
     * steps and currentTitle leave movies alone. playNext subtracts one, so lower indices hold the
     * following episodes.
     */
    var episodeIndex: Int? = null
    var episodeList: ArrayList<String>? = null
    var episodeTitleList: ArrayList<String>? = null
    @JvmField var isAutoPlay = false

    // Back has to be pressed twice within the interval to leave
    val exitGuard = MultiClickChecker(ClickConfig().apply {
        startCount = 0
        intervalMillis = 2000
        clickCount = 2
    })

    lateinit var mInfoAdapter: ArrayObjectAdapter
    /**
     * Built in onCreate with a click count of 10 and a 3000 ms interval. It guards opening the
     * info panel with the 8 key.
     */
    var infoPanelGuard: MultiClickChecker? = null
    /**
     * Expected to hold a "videos" array. Only the info panel reads it, listing each entry's id,
     * bandwidth, size, codecs and isChoose flag.
     */
    var playlistJson = ""
    /**
     * The auto-play countdown. A new countdown cancels it, and so do cancelCountdown, leaving the
     * next button, and playNext. It calls playNext only when it runs to its end.
     */
    var countdownJob: Job? = null
    /**
     * Removed from mHandler on every seek key event, and posted with a 1-second delay on state
     * event 3 while the control bar is visible.
     */
    val hideInfoRunnable = HideInfoRunnable(21, this)

    companion object {
        const val STATE_NONE = 0
    }

    /**
     * Back first closes the info panel if it is open. Otherwise the exit guard decides: leaving
     * records the player position and dismisses any loading dialog before finish, and a single
     * press only shows a toast.
     */
    override fun onBackPressed() {
        if ((getBinding() as ActivityPlayBinding).llActivityPlayInfo.visibility == View.VISIBLE) {
            (getBinding() as ActivityPlayBinding).llActivityPlayInfo.visibility = View.GONE
            return
        }
        if (exitGuard.check()) {
            position = player?.currentPosition ?: 0L
            LoadingDialog.dismiss()
            finish()
        } else {
            Toast.makeText(this, "Double click to Exit", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A click on the play view toggles playback exactly as the centre or enter key does in onKey.
     * The three episode-end buttons go to playPrevious, reload or playNext.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.play_view -> {
                position = player?.currentPosition ?: 0L
                updateProgressUi()
                // Three cases: pause if playing, restart from 0 if playback had ended, otherwise
                // resume.
                if (isPlaying) {
                    player?.playWhenReady = false
                    (getBinding() as ActivityPlayBinding).playStateIcon.setImageResource(R.drawable.play_icon)
                    isPlaying = false
                    (getBinding() as ActivityPlayBinding).pauseIndicator.visibility = View.VISIBLE
                } else if (isPlaybackEnded) {
                    isPlaybackEnded = false
                    isPlaying = true
                    position = 0L
                    (getBinding() as ActivityPlayBinding).pauseIndicator.visibility = View.GONE
                    updateProgressUi()
                    player?.seekTo(position)
                } else {
                    player?.playWhenReady = true
                    (getBinding() as ActivityPlayBinding).playStateIcon.setImageResource(R.drawable.pause_icon)
                    isPlaying = true
                    (getBinding() as ActivityPlayBinding).pauseIndicator.visibility = View.GONE
                }
                // Any pending message 12 is withdrawn before 11 is sent. The same pair follows
                // each play toggle, the info key and each seek step.
                messageUtil.removeMessage(12, mHandler)
                messageUtil.sendMessage(11, mHandler)
            }
            R.id.iv_player_previous -> playPrevious()
            // Reload restarts the current item at 0 and hides the end screen. The loading dialog
            // then stays until state event 3 dismisses it.
            R.id.iv_player_reload -> {
                isPlaybackEnded = false
                isPlaying = true
                position = 0L
                (getBinding() as ActivityPlayBinding).episodeEndLayout.visibility = View.GONE
                (getBinding() as ActivityPlayBinding).playStateIcon.setImageResource(R.drawable.pause_icon)
                updateProgressUi()
                player?.seekTo(position)
                LoadingDialog.show(this)
            }
            R.id.iv_player_next -> playNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Auto-play counts as on when the preference has never been written.
        isAutoPlay = SPUtils.getInstance().getBoolean("auto_play", true)
        autoPlayOffFlag = if (!isAutoPlay) {
            1
        } else 0

        val config = ClickConfig()
        config.intervalMillis = 3000
        config.startCount = 0
        config.clickCount = 10
        infoPanelGuard = MultiClickChecker(config)

        // Get video source and playback record
        movie = intent.getParcelableExtra<Movie>("load_datas") ?: return
        position = movie!!.playPosition
        try {
            // The progress bar is pre-filled only when resuming from a saved position and the
            // Movie carries a duration. A duration string that toLong cannot parse throws, and the
            // exception is caught and printed.
            if (movie?.duration != null && position > 0) {
                duration = movie!!.duration!!.toLong()
                updateProgressUi()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //get series if any
        if (movie!!.type == 1) {
            // Type 1 is a series, so the episode id list, title list and current index come from
            // the intent, with the index defaulting to 0.
            episodeList = intent.getStringArrayListExtra("episodeList")
            episodeTitleList = intent.getStringArrayListExtra("episodeTitleList")
            episodeIndex = intent.getIntExtra("episodeIndex", 0)
            PlayInfoManager.getInstance().seriesTitle = movie!!.titleEn
        }
        PlayInfoManager.getInstance().currentMovie = movie
        // The handler holds the activity only through a WeakReference.
        mHandler = PlayHandler(WeakReference(this))

        (getBinding() as ActivityPlayBinding).tvTitle.text = currentTitle()
        PlayInfoManager.getInstance().playTitle = currentTitle()

        menuAdapter = MenuAdapter((getBinding() as ActivityPlayBinding).menuGh)
        (getBinding() as ActivityPlayBinding).menuGh.adapter = menuAdapter

        val initMenuItems = mutableListOf(*CrashApplication.appResources().getStringArray(R.array.menu_arr))
        // Movies have no use for the last menu entry
        if (movie!!.type == 0) {
            initMenuItems.removeLast()
        }
        menuAdapter?.setList(initMenuItems)

        subMenuAdapter = SubMenuAdapter((getBinding() as ActivityPlayBinding).submenuGh)
        (getBinding() as ActivityPlayBinding).submenuGh.adapter = subMenuAdapter
        setControlsVisible(true)

        // Both grids use the same listener classes; the sub-menu passes 0 and the main menu passes
        // 1.
        subMenuAdapter?.setOnItemFocusChangeListener(ItemEventListener(this, 0))
        subMenuAdapter?.setOnItemClickListener(ItemClickHandler(this, 0))
        subMenuAdapter?.setOnItemKeyListener(ItemEventListener(this, 0))

        menuAdapter?.setOnItemClickListener(ItemClickHandler(this, 1))
        menuAdapter?.setOnItemFocusChangeListener(ItemEventListener(this, 1))
        menuAdapter?.setOnItemKeyListener(ItemEventListener(this, 1))

        // video play controls
        (getBinding() as ActivityPlayBinding).playView.setOnClickListener(this) // click to stop/pause
        (getBinding() as ActivityPlayBinding).seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        (getBinding() as ActivityPlayBinding).ivPlayerNext.onFocusChangeListener = this
        (getBinding() as ActivityPlayBinding).ivPlayerNext.setOnClickListener(this)
        (getBinding() as ActivityPlayBinding).ivPlayerNext.setOnKeyListener(ControlKeyListener(this, 0))
        (getBinding() as ActivityPlayBinding).ivPlayerPrevious.onFocusChangeListener = this
        (getBinding() as ActivityPlayBinding).ivPlayerPrevious.setOnClickListener(this)
        (getBinding() as ActivityPlayBinding).ivPlayerPrevious.setOnKeyListener(ControlKeyListener(this, 1))
        (getBinding() as ActivityPlayBinding).ivPlayerReload.onFocusChangeListener = this
        (getBinding() as ActivityPlayBinding).ivPlayerReload.setOnClickListener(this)
        (getBinding() as ActivityPlayBinding).ivPlayerReload.setOnKeyListener(ControlKeyListener(this, 2))
        (getBinding() as ActivityPlayBinding).playView.setOnKeyListener(this)
        (getBinding() as ActivityPlayBinding).playView.post(ViewPostRunnable(this, 2))
        messageUtil.register(mHandler)

        mInfoAdapter = ArrayObjectAdapter(InfoPresenter(0))
        (getBinding() as ActivityPlayBinding).infoList.adapter = ItemBridgeAdapter(mInfoAdapter)
        // Shown from the start; state event 3 or leaving with back dismisses it.
        LoadingDialog.show(this)

        // The report is built from a separate Movie whose position is in seconds, e.g. a saved
        // 125000 ms becomes 125.
        val playRecord = Movie()
        playRecord.contentId = movie!!.contentId
        playRecord.type = movie!!.type
        playRecord.playPosition = position / 1000

        try {
            // contentId joined with the current time in milliseconds is hashed, so repeated starts
            // of the same content get different ids.
            val reportId = (playRecord.contentId + System.currentTimeMillis()).hashCode()
            val playData = JSONObject(false)
            playData.put("channelId", playRecord.contentId)
            if (playRecord.type == 0) {
                playData.put("channelName", PlayInfoManager.getInstance().playTitle)
            } else {
                // For a series the channel name reads "series title->episode title".
                playData.put("channelName", PlayInfoManager.getInstance().seriesTitle + "->" + PlayInfoManager.getInstance().playTitle)
            }
            playData.put("duration", playRecord.playPosition)
            val reportObj = JSONObject(false)
            reportObj.put("optType", "vod")
            reportObj.put("id", reportId)
            reportObj.put("optData", playData.toJSONString())
            // The report runs on a pool thread. Any exception while building it is printed, and
            // onCreate still finishes.
            ThreadPoolManager.instance.execute(ReportRunnable(reportObj, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Registered only on the three ImageView buttons, so the cast holds. A focused button turns
     * white and an unfocused one gets the fixed dim filter. Losing focus on the next button also
     * stops the auto-play countdown.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val iv = v as ImageView
        when (iv.id) {
            R.id.iv_player_next -> if (hasFocus) iv.setColorFilter(Color.WHITE) else {
                cancelCountdown()
                iv.setColorFilter(-10066330)
            }

            R.id.iv_player_previous -> if (hasFocus) iv.setColorFilter(Color.WHITE) else iv.setColorFilter(-10066330)

            R.id.iv_player_reload -> if (hasFocus) iv.setColorFilter(Color.WHITE) else iv.setColorFilter(-10066330)
        }
    }

    /**
     * Handles keys on the play view. Seek keys return false after updating the local position, so
     * the event still passes on, and the seek itself happens on ACTION_UP.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // With the menu or control bar showing, back only sends message 12 and
                    // consumes the key. Otherwise it falls through to return false, so
                    // onBackPressed runs.
                    if ((getBinding() as ActivityPlayBinding).menuLayout.visibility == View.VISIBLE || (getBinding() as ActivityPlayBinding).controlBar.isShown) {
                        messageUtil.sendMessage(12, mHandler)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_MENU -> {
                    // Up or Menu opens the menu layout. The play view stops being focusable so
                    // focus can move into the menu grid, and a runnable posted after layout sets
                    // that focus.
                    messageUtil.removeMessage(12, mHandler)
                    (getBinding() as ActivityPlayBinding).playView?.isFocusable = false
                    (getBinding() as ActivityPlayBinding).tvTitle.visibility = View.VISIBLE
                    (getBinding() as ActivityPlayBinding).controlBar.visibility = View.GONE
                    (getBinding() as ActivityPlayBinding).menuLayout.visibility = View.VISIBLE
                    (getBinding() as ActivityPlayBinding).menuGh.post(ViewPostRunnable(this, 1))
                    return true
                }

                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> {
                    position = player?.currentPosition ?: 0L
                    updateProgressUi()
                    if (isPlaying) {
                        player?.playWhenReady = false
                        (getBinding() as ActivityPlayBinding).playStateIcon.setImageResource(R.drawable.play_icon)
                        isPlaying = false
                        (getBinding() as ActivityPlayBinding).pauseIndicator.visibility = View.VISIBLE
                    } else if (isPlaybackEnded) {
                        isPlaybackEnded = false
                        isPlaying = true
                        position = 0L
                        (getBinding() as ActivityPlayBinding).pauseIndicator.visibility = View.GONE
                        updateProgressUi()
                        player?.seekTo(position)
                    } else {
                        player?.playWhenReady = true
                        (getBinding() as ActivityPlayBinding).playStateIcon.setImageResource(R.drawable.pause_icon)
                        isPlaying = true
                        (getBinding() as ActivityPlayBinding).pauseIndicator.visibility = View.GONE
                    }
                    messageUtil.removeMessage(12, mHandler)
                    messageUtil.sendMessage(11, mHandler)
                    return true
                }

                KeyEvent.KEYCODE_INFO -> {
                    messageUtil.removeMessage(12, mHandler)
                    messageUtil.sendMessage(11, mHandler)
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    // The first event of a seek run starts from the player's real position, and
                    // repeats keep adding to the local position.
                    if (!isSeeking) {
                        position = player?.currentPosition ?: 0L
                        updateProgressUi()
                        isSeeking = true
                    }
                    if (isPlaybackEnded) {
                        isPlaybackEnded = false
                        (getBinding() as ActivityPlayBinding).pauseIndicator.visibility = View.GONE
                    }
                    messageUtil.removeMessage(12, mHandler)
                    // The step grows while the key is held, but never drops below 5 seconds
                    var addTimeStep = (duration * seekAcceleration).toLong()
                    addTimeStep = if (addTimeStep >= 5000L) addTimeStep else 5000L
                    position += addTimeStep
                    // Forward seeking stops one second before the end: with duration 600000 and
                    // position 598000, a 5000 ms step gives 603000, which is clamped to 599000.
                    if (position >= duration) {
                        position = duration - 1000
                    }
                    seekAcceleration += 0.001f
                    updateProgressUi()
                    mHandler.removeCallbacks(hideInfoRunnable)
                    messageUtil.sendMessage(11, mHandler)
                    return false
                }

                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_MEDIA_REWIND -> {
                    if (!isSeeking) {
                        position = player?.currentPosition ?: 0L
                        updateProgressUi()
                        isSeeking = true
                    }
                    if (isPlaybackEnded) {
                        isPlaybackEnded = false
                        (getBinding() as ActivityPlayBinding).pauseIndicator.visibility = View.GONE
                    }
                    messageUtil.removeMessage(12, mHandler)
                    var addTimeStep = (duration * seekAcceleration).toLong()
                    addTimeStep = if (addTimeStep >= 5000L) addTimeStep else 5000L
                    position -= addTimeStep
                    // Rewinding clamps at the start, so a step past 0 lands on 0.
                    if (position <= 0) {
                        position = 0
                    }
                    seekAcceleration += 0.001f
                    updateProgressUi()
                    mHandler.removeCallbacks(hideInfoRunnable)
                    messageUtil.sendMessage(11, mHandler)
                    return false
                }

                else -> return false
            }
        } else if (event.action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                // Seek once the key is released
                seekAcceleration = 0.001f
                player?.seekTo(position)
                isSeeking = false
            }
        }
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_8) {
            // The key does nothing further while the panel is already open.
            if ((getBinding() as ActivityPlayBinding).llActivityPlayInfo.visibility == View.VISIBLE) {
                return false
            }
            // Pressing the key repeatedly opens the playback info panel
            if (infoPanelGuard?.check() == true) {
                if (movie != null) {
                    // Lines in order: name, source type, a blank, one line per video in
                    // playlistJson, a blank, then the video, audio and text track formats from
                    // PlayerManager.
                    val infoLines = ArrayList<String>()
                    infoLines.add("Name:" + movie!!.titleEn)
                    infoLines.add(movie!!.movieSourceType.toString())
                    infoLines.add(" ")
                    try {
                        if (!TextUtils.isEmpty(playlistJson)) {
                            val list = JSON.parseObject(playlistJson).getJSONArray("videos")
                            if (list != null) {
                                for (element in list) {
                                    val item = element as JSONObject
                                    val id = item.getString("id")
                                    val bandwidth = item.getString("bandwidth")
                                    val isChoose = item.getString("isChoose")
                                    infoLines.add("id:" + id + ", bandwidth:" + bandwidth + ", width:" + item.getString("width") + ", height:"
                                            + item.getString("height") + " isChoose:" + isChoose + ", codec:" + item.getString("codecs"))
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                    infoLines.add(" ")
                    for (format in PlayerManager.getInstance().videoTracks) {
                        infoLines.add(format.id + " " + format.containerMimeType + " " + format.sampleMimeType + " " + format.codecs + " "
                                + format.width + " " + format.height)
                    }
                    for (format in PlayerManager.getInstance().audioTracks) {
                        infoLines.add(format.id + " " + format.containerMimeType + " " + format.sampleMimeType + " " + format.codecs + " " + format.language)
                    }
                    for (format in PlayerManager.getInstance().textTracks) {
                        infoLines.add(format.id + " " + format.containerMimeType + " " + format.sampleMimeType + " " + format.label + " " + format.language)
                    }
                    mInfoAdapter.setItems(infoLines, null)
                }
                (getBinding() as ActivityPlayBinding).llActivityPlayInfo.visibility = View.VISIBLE
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Sticky, so the last posted event is also delivered at register time in onCreate.
     * ThreadMode.MAIN lets every branch touch views.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    fun onPlaybackStateChangedEvent(event: PlaybackStateEvent) {
        // Indices 1 and 2 stop playing, and 2 also shows the loading dialog. Index 3 syncs time,
        // duration and position from the player and dismisses loading. Index 4 marks the end of
        // playback.
        when (event.index) {
            1 -> isPlaying = false

            2 -> {
                isPlaying = false
                LoadingDialog.show(this)
            }

            3 -> {
                // A local copy so the null check holds for the smart cast.
                val player = player
                if (player != null) {
                    (getBinding() as ActivityPlayBinding).tvDuration.text = PlayerHelper.formatTime(player.duration)
                    (getBinding() as ActivityPlayBinding).tvCurrentTime.text = PlayerHelper.formatTime(player.currentPosition)
                    duration = player.duration
                    position = player.currentPosition
                    isPlaying = player.playWhenReady
                    LoadingDialog.dismiss()
                }
                // The seek bar maximum is reset only while the control bar is visible, and the
                // hide runnable then runs after one second.
                if ((getBinding() as ActivityPlayBinding).controlBar.visibility == View.VISIBLE) {
                    (getBinding() as ActivityPlayBinding).seekBar.max = duration.toInt()
                    mHandler.postDelayed(hideInfoRunnable, 1000L)
                }
            }

            4 -> {
                // A series end shows the episode-end screen. A movie end shows the pause
                // indicator, and the next play press restarts from 0.
                val isEpisode = movie?.type == 1
                if (isEpisode) {
                    isPlaying = false
                    isPlaybackEnded = true
                    (getBinding() as ActivityPlayBinding).playStateIcon.setImageResource(R.drawable.play_icon)
                    // Since lower indices are later episodes, index 0 has no next episode and the
                    // last index has no previous one.
                    if (episodeIndex == 0) (getBinding() as ActivityPlayBinding).ivPlayerNext.visibility = View.GONE else (getBinding() as ActivityPlayBinding).ivPlayerNext.visibility = View.VISIBLE
                    if (episodeIndex == episodeList?.size?.minus(1)) (getBinding() as ActivityPlayBinding).ivPlayerPrevious.visibility = View.GONE else (getBinding() as ActivityPlayBinding).ivPlayerPrevious.visibility = View.VISIBLE
                    (getBinding() as ActivityPlayBinding).episodeEndLayout.visibility = View.VISIBLE
                    // The countdown runs only when a next episode exists and auto-play is on;
                    // otherwise focus goes to reload.
                    if ((getBinding() as ActivityPlayBinding).ivPlayerNext.visibility == View.VISIBLE && isAutoPlay) {
                        (getBinding() as ActivityPlayBinding).ivPlayerNext.requestFocus()
                        (getBinding() as ActivityPlayBinding).autoPlayProgress.visibility = View.VISIBLE
                        (getBinding() as ActivityPlayBinding).autoPlayProgress.max = 60
                        (getBinding() as ActivityPlayBinding).autoPlayProgress.progress = 60
                        countdownJob?.cancel()
                        // Count down before the next episode starts on its own
                        countdownJob = flow {
                            // Emits 60 down to 0 one second apart, so playNext fires about 61
                            // seconds later, and the bar shows the seconds left. A cancelled flow
                            // completes with a non-null cause, so playNext is skipped.
                            // lifecycleScope also ends it with the activity.
                            for (i in 60 downTo 0) {
                                emit(i)
                                delay(1000L)
                            }
                        }.flowOn(Dispatchers.Main)
                            .onStart { }
                            .onEach { (getBinding() as ActivityPlayBinding).autoPlayProgress.progress = it }
                            .onCompletion { cause -> if (cause == null) playNext() }
                            .launchIn(lifecycleScope)
                    } else {
                        (getBinding() as ActivityPlayBinding).ivPlayerReload.requestFocus()
                    }
                    messageUtil.sendMessage(11, mHandler)
                } else {
                    isPlaying = false
                    isPlaybackEnded = true
                    (getBinding() as ActivityPlayBinding).playStateIcon.setImageResource(R.drawable.play_icon)
                    (getBinding() as ActivityPlayBinding).pauseIndicator.visibility = View.VISIBLE
                    messageUtil.sendMessage(11, mHandler)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // view player stuff
        (getBinding() as ActivityPlayBinding).playView.removeView(PlayerManager.getInstance().playerView)
        val playerView: StyledPlayerView = StyledPlayerView(this)
        playerView.isFocusable = false
        (getBinding() as ActivityPlayBinding).playView.addView(playerView, 0)
        val playerManager = PlayerManager.getInstance()
        playerManager.playerView = playerView
        playerView.requestFocus()
        playerView.controllerAutoShow = false
        playerView.useController = false
        playerView.keepScreenOn = true
        playerView.setKeepContentOnPlayerReset(false)

        // subtitle settings
        val subtitleStyle = CaptionStyleCompat(
            Color.WHITE,
            Color.TRANSPARENT, Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_OUTLINE,
            CaptionStyleCompat.EDGE_TYPE_NONE,
            null
        )
        val subtitleView: SubtitleView? = playerView.subtitleView
        subtitleView?.setStyle(subtitleStyle)

        // player wrap & control
        playerView.player = playerManager.player
        // The player field and track selector are read only after initPlayer(0). The posted
        // runnable with 0 then carries on after layout.
        PlayerManager.getInstance().initPlayer(0)
        player = PlayerManager.getInstance().player
        val trackSelector = PlayerManager.getInstance().trackSelector
        trackSelector.setParameters(trackSelector.getParameters().buildUpon().setPreferredTextLanguage("Null"))

        (getBinding() as ActivityPlayBinding).playView.post(ViewPostRunnable(this, 0))
    }

    override fun onStop() {
        super.onStop()
        // Progress is saved before the player is stopped and cleared, from where playback has got
        // (a player with no media item yet keeps the last value).
        player?.takeIf { it.mediaItemCount > 0 }?.let { position = it.currentPosition }
        saveProgress()

        val playerManager = PlayerManager.getInstance()
        val player = playerManager.player
        player?.let {
            it.stop()
            playerManager.player.clearMediaItems()
        }
        // Clears mHandler, so no posted runnable or message runs after the activity stops.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * INVISIBLE hides the progress bar but keeps its layout space.
     */
    fun cancelCountdown() {
        countdownJob?.cancel()
        (getBinding() as ActivityPlayBinding).autoPlayProgress.visibility = View.INVISIBLE
    }

    // Next series, when multiple series
    fun playNext() {
        // The countdown is cancelled first so it cannot call playNext again. Progress is saved
        // under the old contentId before the index moves.
        cancelCountdown()
        isPlaybackEnded = false
        isPlaying = true
        saveProgress()
        episodeIndex = episodeIndex?.minus(1)
        advanceEpisode()
    }

    // Previous series, when multiple series
    fun playPrevious() {
        // Same as playNext except that the index moves up by one and the countdown is left
        // running.
        isPlaybackEnded = false
        isPlaying = true
        saveProgress()
        episodeIndex = episodeIndex?.plus(1)
        advanceEpisode()
    }

    /**
     * Gives the episode title at episodeIndex when there is one, otherwise the movie's titleEn. An
     * index outside episodeTitleList throws.
     */
    private fun currentTitle() = episodeIndex?.let { episodeTitleList?.get(it) } ?: movie!!.titleEn

    /**
     * Puts the episode id into the shared Movie's contentId, updates the titles, and sets
     * currentPlayObject to null. It then starts loading the new episode from 0 and shows the
     * loading dialog.
     */
    private fun advanceEpisode() {
        movie?.contentId = episodeIndex?.let { episodeList?.get(it) }
        (getBinding() as ActivityPlayBinding).tvTitle.text = currentTitle()
        PlayInfoManager.getInstance().playTitle = currentTitle()
        (getBinding() as ActivityPlayBinding).playStateIcon.setImageResource(R.drawable.pause_icon)
        currentPlayObject = null

        saveHistory(0L)

        (getBinding() as ActivityPlayBinding).episodeEndLayout.visibility = View.GONE
        LoadingDialog.show(this)
    }

    /**
     * startPosition is the start position handed to the load task.
     */
    fun saveHistory(startPosition: Long) {
        val contentId = movie?.contentId
        try {
            val userInfo = JSON.parseObject(SPUtils.getInstance().getString("user_info"))
            val userId = userInfo.getIntValue("id")
            ThreadPoolManager.instance.execute(UserPlayTask(userId, contentId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (movie?.movieSourceType == 500) {
            if (movie != null)
                ThreadPoolManager.instance.execute(LoadSourceTask(this, startPosition, 0))
        } else {
            val savedBandwidth = SPUtils.getInstance().getLong("speed", 5000000L)

            // The video id goes to the task inside a mutable holder instead of as a plain String.
            val videoId = Ref.ObjectRef<String>()
            videoId.element = ""
            if (currentPlayObject != null) {
                videoId.element = currentPlayObject!!.getString("id")
            }

            ThreadPoolManager.instance.execute(LoadStreamTask(this, savedBandwidth, videoId, startPosition))
        }
    }

    /**
     * Works on snapshots of position and duration. A zero position is never saved, so an item that
     * has not started leaves its stored progress as it is. Movies go through
     * DbManager.saveHistory; for a series episode, earlier rows with the same contentId are
     * replaced.
     */
    fun saveProgress() {
        val position = position
        val duration = duration
        if (movie?.type == 0 && position != 0L) {
            DbManager.getInstance().saveHistory(movie, position, duration)
        }
        if (movie?.type == 1 && position != 0L) {
            val episode = Episode()
            episode.contentId = movie?.contentId
            episode.duration = duration
            episode.position = position
            episode.addTime = System.currentTimeMillis()
            val episodeBox = DbManager.getInstance().episodeBox
            // Drop the stored progress of this episode before saving the new one
            val builder = episodeBox.query(Episode_.contentId.equal(episode.contentId) as io.objectbox.query.QueryCondition<Episode>)
            val existingEpisodes = builder.build().find()
            // The builder is closed once the rows are found, and the removal loop works on the
            // returned list.
            builder.close()
            if (!existingEpisodes.isEmpty()) {
                for (existingEpisode in existingEpisodes) {
                    episodeBox.remove(existingEpisode.id)
                }
            }
            episodeBox.put(episode)
            // Posted after each episode save with the current index and contentId.
            EventBus.getDefault().post(EpisodeChangeEvent(episodeIndex, movie?.contentId))
        }
    }

    /**
     * The control bar and title are always shown or hidden together.
     */
    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            (getBinding() as ActivityPlayBinding).controlBar.visibility = View.VISIBLE
            (getBinding() as ActivityPlayBinding).tvTitle.visibility = View.VISIBLE
        } else {
            (getBinding() as ActivityPlayBinding).controlBar.visibility = View.GONE
            (getBinding() as ActivityPlayBinding).tvTitle.visibility = View.GONE
        }
    }

    /**
     * The seek bar works in milliseconds cast to Int. Nothing changes while duration is 0, and any
     * exception is printed.
     */
    fun updateProgressUi() {
        try {
            if (duration != 0L) {
                (getBinding() as ActivityPlayBinding).seekBar.max = duration.toInt()
                (getBinding() as ActivityPlayBinding).seekBar.progress = position.toInt()
                (getBinding() as ActivityPlayBinding).tvCurrentTime.text = PlayerHelper.formatTime(position)
                (getBinding() as ActivityPlayBinding).tvDuration.text = PlayerHelper.formatTime(duration)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The search key is consumed and does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The layout behind the ActivityPlayBinding that every getBinding cast here relies on.
     */
    override fun getLayoutId() = R.layout.activity_play
}
