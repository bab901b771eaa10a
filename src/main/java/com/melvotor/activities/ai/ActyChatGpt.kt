/*
 * Chat screen that sends each typed question to a chat completion endpoint and shows the reply. It
 * keeps two lists. messages is what the RecyclerView shows: two fixed intro items first, then user
 * and assistant bubbles. history holds the role and content pairs sent as the conversation, so the
 * intro items never reach the server. After each change the adapter gets a fresh copy of messages.
 */
package com.melvotor.activities.ai

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The AI assistant's chat screen, opened from the top bar: each question typed is sent with the
 * conversation so far as a chat completion request, and the first choice of the reply is added
 * under it.
 */
class ActyChatGpt : BaseActivity() {

    private val adapter = ChatGptAdapter()
    private val messages = ArrayList<ChatMessage>()
    /**
     * Grows with every question and answer and is sent whole on each request; a question whose
     * reply fails stays in it with no answer after it.
     */
    private val history = ArrayList<ReqMessageInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acty_chat_gpt)

        findViewById<RecyclerView>(R.id.rv_chat).apply {
            layoutManager = LinearLayoutManager(this@ActyChatGpt)
            addItemDecoration(ChatItemDecoration())
            adapter = this@ActyChatGpt.adapter
        }
        messages.add(ChatMessage.AirbotMessage)
        messages.add(ChatMessage.GuideInfoMessage)
        // The adapter gets its own copy, so messages and the adapter's list are separate objects.
        adapter.updateList(ArrayList(messages))

        findViewById<View>(R.id.iv_chat_back).setOnClickListener { finish() }
        val input = findViewById<EditText>(R.id.et_chat_question)
        findViewById<View>(R.id.tv_chat_send).setOnClickListener {
            val question = input.text.toString().trim()
            // Blank or whitespace-only input sends nothing and leaves the field as it is.
            if (question.isNotEmpty()) {
                input.setText("")
                ask(question)
            }
        }
    }

    /**
     * AM/PM marker first, then the hour without a leading zero and the minutes, in the Korean
     * locale.
     */
    private fun currentTime(): String = SimpleDateFormat("a h:mm", Locale.KOREA).format(Date())

    private fun ask(question: String) {
        messages.add(ChatMessage.User(question, currentTime()))
        adapter.updateList(ArrayList(messages))
        history.add(ReqMessageInfo("user", question))

        // history is copied into the request, so questions added later do not change the request
        // already made.
        RequestEngine<String>().requestForString(ReqChatGpt(messages = ArrayList(history)),
            object : RequestProcessListener<String>() {
                override fun successCommand(o: String?) {
                    // A null body, an empty choices list or a missing message returns here, with
                    // nothing added and no message to the user.
                    val answer = o?.let { Gson().fromJson(it, ResMessageInfo::class.java) }
                        ?.choices?.firstOrNull()?.message?.content ?: return
                    // The lists and the adapter are changed only on the UI thread, since this
                    // callback is not assumed to arrive there.
                    runOnUiThread {
                        history.add(ReqMessageInfo("assistant", answer))
                        messages.add(ChatMessage.Assiant(SpannableStringBuilder(answer), currentTime()))
                        adapter.updateList(ArrayList(messages))
                    }
                }

                override fun failedCommand(nErrorCode: Int, strError: String?) {
                    runOnUiThread {
                        // The server-error text is shown with the numeric error code in
                        // parentheses.
                        ToastUtil.makeToast(this@ActyChatGpt, String.format("%s (%d)", getString(R.string.common_agent_server_error), nErrorCode)).show()
                    }
                }
            })
    }
}
