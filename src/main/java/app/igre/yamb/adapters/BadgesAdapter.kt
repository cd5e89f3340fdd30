/*
 * Shows a badge bitmask as a list of tappable badges and opens a popup for the tapped one. The row
 * count and each row's value both come from the same badges field. This is why update swaps in a
 * new mask and redraws every row.
 */
package app.igre.yamb.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.extensions.extractBits
import app.igre.yamb.fragments.BadgePopupDialog
import app.igre.yamb.views.BadgeView

class BadgesAdapter(private var badges: Int) : RecyclerView.Adapter<BadgesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.badge_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each set bit of the badges mask is shown as one badge
        val badgeValue = badges.extractBits()[position]
        holder.badgeView.badgeValue = badgeValue

        // Tapping opens BadgePopupDialog through the main activity. If that activity or its
        // fragment manager is null, nothing is shown. Allowing state loss lets the tap still
        // commit after the activity has saved its state.
        holder.badgeView.setOnClickListener {
            val popup = BadgePopupDialog()
            popup.badgeValue = badgeValue

            AppContext.mainActivity?.supportFragmentManager?.beginTransaction()
                ?.add(popup, "BadgePopup")?.commitAllowingStateLoss()
        }
    }

    /**
     * Counts the set bits, so a mask of 0b1010 gives two rows.
     */
    override fun getItemCount() = Integer.bitCount(badges)

    fun update(badges: Int) {
        this.badges = badges
        // The row count can change with the mask, so all rows are refreshed rather than single
        // items.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var badgeView: BadgeView = itemView.findViewById(R.id.badgeView)
    }
}
