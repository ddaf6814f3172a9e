package org.cylebex.cagtv.views

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.leanback.widget.SearchEditText
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.SpeechOrbView
import app.ui.search.CursorEndRunnable
import app.ui.search.SearchBarFocusListener
import app.ui.search.SearchEditorActionListener
import app.ui.search.SearchFocusListener
import app.ui.search.SearchSubmitAdapter
import app.ui.search.SoundPlayRunnable
import app.ui.search.SpeechToggleClickListener

class MySearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    fun interface SearchBarPermissionListener {
        fun requestAudioPermission()
    }

    interface SearchBarListener {
        fun onSearchQueryChange(query: String)
        fun onQueryStarted(query: String)
        fun onQuerySubmit(query: String)
        fun onSearchSubmitted(hasFocus: Boolean)
        fun onSearchBarCollapsed()
        fun onKeyboardDismiss(query: String) = onQuerySubmit(query)
        fun onSearchFocusChanged(hasFocus: Boolean) = onSearchSubmitted(hasFocus)
        fun onSearchEditorFocused() = onSearchBarCollapsed()
    }

    @JvmField
    val mUiHandler = Handler(Looper.getMainLooper())
    val mHandler = Handler(Looper.getMainLooper())

    @JvmField
    var mRecording = false
    var mAutoStartRecognition = false
    var mSearchBarListener: SearchBarListener? = null
    var mSearchQuery: String = ""
    val mSearchTextEditor: SearchEditText
    val mSpeechOrbView: SpeechOrbView
    val mSoundMap = SparseIntArray()
    val mSoundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(2)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()
        )
        .build()

    private val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private var speechRecognizer: SpeechRecognizer? = null
    private var permissionListener: SearchBarPermissionListener? = null

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        LayoutInflater.from(context).inflate(androidx.leanback.R.layout.lb_search_bar, this, true)
        mSearchTextEditor = findViewById(androidx.leanback.R.id.lb_search_text_editor)!!
        mSpeechOrbView = findViewById(androidx.leanback.R.id.lb_search_bar_speech_orb)!!
        mSpeechOrbView.clearFocus()
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS
        mSearchTextEditor.onFocusChangeListener = SearchBarFocusListener(this)
        mSearchTextEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (mRecording) {
                    return
                }
                val query = s?.toString() ?: ""
                if (mSearchQuery.isEmpty() && query.isNotEmpty()) {
                    mSearchBarListener?.onQueryStarted(query)
                }
                mSearchQuery = query
                mSearchBarListener?.onSearchQueryChange(query)
            }
        })
        mSearchTextEditor.setOnKeyboardDismissListener(SearchSubmitAdapter(this))
        mSearchTextEditor.setOnEditorActionListener(SearchEditorActionListener(this))
        mSearchTextEditor.privateImeOptions = "escapeNorth,voiceDismiss"
        mSpeechOrbView.setOnOrbClickedListener(SpeechToggleClickListener(this))
        mSpeechOrbView.onFocusChangeListener = SearchFocusListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadSound(androidx.leanback.R.raw.lb_voice_failure)
        loadSound(androidx.leanback.R.raw.lb_voice_open)
        loadSound(androidx.leanback.R.raw.lb_voice_no_input)
        loadSound(androidx.leanback.R.raw.lb_voice_success)
    }

    override fun onDetachedFromWindow() {
        stopRecognition()
        mSoundPool.release()
        super.onDetachedFromWindow()
    }

    private fun loadSound(resId: Int) {
        mSoundMap.put(resId, mSoundPool.load(context, resId, 1))
    }

    private fun playSound(resId: Int) {
        mHandler.post(SoundPlayRunnable(this, resId))
    }

    fun setSearchBarListener(listener: SearchBarListener?) {
        mSearchBarListener = listener
    }

    fun setPermissionListener(listener: SearchBarPermissionListener?) {
        permissionListener = listener
    }

    fun setSpeechRecognizer(recognizer: SpeechRecognizer?) {
        stopRecognition()
        speechRecognizer?.setRecognitionListener(null)
        speechRecognizer = recognizer
    }

    fun setSearchAffordanceColors(colors: SearchOrbView.Colors) {
        mSpeechOrbView.setNotListeningOrbColors(colors)
    }

    fun setSearchAffordanceColorsInListening(colors: SearchOrbView.Colors) {
        mSpeechOrbView.setListeningOrbColors(colors)
    }

    fun hideNativeKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(mSearchTextEditor.windowToken, 0)
    }

    fun submitQuery() {
        if (mSearchQuery.isNotEmpty()) {
            mSearchBarListener?.onQuerySubmit(mSearchQuery)
        }
    }

    fun updateUi(hasFocus: Boolean) {
        if (hasFocus) {
            mSearchTextEditor.post(CursorEndRunnable(this))
        }
        if (mRecording) {
            mSpeechOrbView.showListening()
        } else {
            mSpeechOrbView.showNotListening()
        }
    }

    fun startRecognition() {
        if (mRecording) {
            return
        }
        if (!hasFocus()) {
            requestFocus()
        }
        val recognizer = speechRecognizer ?: return
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionListener?.requestAudioPermission()
            return
        }
        mRecording = true
        mSearchTextEditor.setText("")
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                mSpeechOrbView.showListening()
                playSound(androidx.leanback.R.raw.lb_voice_open)
            }

            override fun onBeginningOfSpeech() {}

            override fun onRmsChanged(rmsdB: Float) {
                mSpeechOrbView.setSoundLevel(if (rmsdB < 0) 0 else (10 * rmsdB).toInt())
            }

            override fun onBufferReceived(buffer: ByteArray?) {}

            override fun onEndOfSpeech() {}

            override fun onError(error: Int) {
                if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    playSound(androidx.leanback.R.raw.lb_voice_no_input)
                } else {
                    playSound(androidx.leanback.R.raw.lb_voice_failure)
                }
                stopRecognition()
            }

            override fun onResults(results: Bundle?) {
                val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (!matches.isNullOrEmpty()) {
                    mSearchQuery = matches[0]
                    mSearchTextEditor.setText(mSearchQuery)
                    submitQuery()
                }
                stopRecognition()
                playSound(androidx.leanback.R.raw.lb_voice_success)
            }

            override fun onPartialResults(partialResults: Bundle?) {
                val matches = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (!matches.isNullOrEmpty()) {
                    mSearchTextEditor.setText(matches[0])
                }
            }

            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        recognizer.startListening(intent)
    }

    fun stopRecognition() {
        if (!mRecording) {
            return
        }
        mSearchTextEditor.setText(mSearchQuery)
        mRecording = false
        speechRecognizer?.setRecognitionListener(null)
        speechRecognizer?.cancel()
        mSpeechOrbView.showNotListening()
    }
}
