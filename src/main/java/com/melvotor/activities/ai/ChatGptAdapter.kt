/*
 * Shows a chat transcript in a RecyclerView, one row per ChatMessage. getItemViewType maps each
 * message subclass to a ViewType number, onCreateViewHolder inflates the matching layout and
 * holder for that number, and onBindViewHolder fills user and assistant rows with their time and
 * text. The list is replaced as a whole by updateList, which posts the assignment and a full
 * refresh onto the main thread. ChatItemDecoration also reads items and getItemViewType to space
 * the rows.
 */
package com.melvotor.activities.ai

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.NaviTextView

class ChatGptAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The int values are the view types RecyclerView passes around; onCreateViewHolder,
     * onBindViewHolder and ChatItemDecoration all compare against them.
     */
    enum class ViewType(val value: Int) {
        USER(1), ASSIANT(2), AIRBOT(3), GUIDEINFO(4)
    }

    /**
     * Assigned in updateList; read by getItemCount, getItemViewType and ChatItemDecoration.
     */
    var items: List<ChatMessage> = ArrayList()

    fun bindUser(holder: UserViewHolder, item: ChatMessage.User, position: Int) {
        holder.itemView.findViewById<NaviTextView>(R.id.tv_time).run {
            text = item.currentTime
        }

        holder.itemView.findViewById<NaviTextView>(R.id.tv_user).run {
            text = item.question
        }
    }

    fun bindAssistant(holder: BotMessageViewHolder, item: ChatMessage.Assiant, position: Int) {
        holder.itemView.findViewById<NaviTextView>(R.id.tv_time).run {
            text = item.currentTime
        }

        holder.itemView.findViewById<NaviTextView>(R.id.tv_assiant).run {
            text = item.answer
            // Lets URL or click spans inside the SpannableStringBuilder answer respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A position past the end binds nothing instead of throwing.
        val message: ChatMessage = items.getOrNull(position) ?: return
        val viewType = getItemViewType(position)

        if (viewType == ViewType.USER.value) {
            // Skips the row if the holder is not a user holder; the smart cast then lets bindUser
            // accept it.
            if(holder !is UserViewHolder) return
            bindUser(holder, message as ChatMessage.User, position)
        } else if (viewType == ViewType.ASSIANT.value) {
            if(holder !is BotMessageViewHolder) return
            bindAssistant(holder, message as ChatMessage.Assiant, position)
        } else if (viewType == ViewType.AIRBOT.value) {
            if (holder !is UserMessageViewHolder) {
                return
            }
        } else if (viewType == ViewType.GUIDEINFO.value) {
            if (holder !is GuideInfoViewHolder) {
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val baseView = when (viewType) {
            ViewType.USER.value -> {
                val itemView = layoutInflater.inflate(R.layout.item_chat_user, parent, false) as ConstraintLayout
                UserViewHolder(itemView)
            }

            ViewType.ASSIANT.value -> {
                val itemView = layoutInflater.inflate(R.layout.item_chat_assiant, parent, false) as ConstraintLayout
                BotMessageViewHolder(itemView)
            }

            ViewType.AIRBOT.value -> {
                val itemView = layoutInflater.inflate(R.layout.item_chat_airbot, parent, false) as ConstraintLayout
                UserMessageViewHolder(itemView)
            }

            ViewType.GUIDEINFO.value -> {
                val itemView = layoutInflater.inflate(R.layout.item_chat_guide_info, parent, false) as ConstraintLayout
                GuideInfoViewHolder(itemView)
            }

            else -> {
                // Unknown view type numbers fall back to a user row layout, so holder creation
                // does not fail.
                val itemView = layoutInflater.inflate(R.layout.item_chat_user, parent, false) as ConstraintLayout
                UserViewHolder(itemView)
            }
        }
        return baseView
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions report USER, which matches the fallback in onCreateViewHolder.
        val item = items.getOrNull(position) ?: return ViewType.USER.value
        // The when covers the sealed ChatMessage exhaustively, so a new subclass needs a ViewType
        // here before the code compiles.
        return when (item) {
            is ChatMessage.User -> ViewType.USER.value
            is ChatMessage.Assiant -> ViewType.ASSIANT.value
            is ChatMessage.AirbotMessage -> ViewType.AIRBOT.value
            is ChatMessage.GuideInfoMessage -> ViewType.GUIDEINFO.value
        }
    }

    fun updateList(temp: List<ChatMessage>) {
        // Callers on any thread can hand over a new list; the assignment and notifyDataSetChanged
        // then run together on the main thread, so items and the shown rows change in the same
        // step.
        CoroutineScope(Dispatchers.Main).launch {
            items = temp
            notifyDataSetChanged()
        }
    }
}
