/*
 * Shows the shop: the discounts-push switch, the active promo period, the bonus percent reached,
 * the next discount tier, and one row per purchasable product. refresh reads ServerInfo.config and
 * Player.ctPurchases and rebuilds every section. It runs once at view creation and again on each
 * playerCtPurchasesChanged while the view exists. The switch changes the player's option flags,
 * the push topic subscription and the server copy, in that order. Buying goes through Billing, and
 * this screen only reports a purchase that was not completed.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.igre.yamb.R
import app.igre.yamb.databinding.ShopFragmentBinding
import app.igre.yamb.databinding.ShopItemViewBinding
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.withFlag
import app.igre.yamb.extensions.withoutFlag
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.PopupMsg
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.stubs.Billing
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The shop tab of your player screen: the purchase bonus you have reached, the next discount, a
 * promo period while it lasts, and the purchases of the config, each bought through the store.
 */
class ShopFragment : Fragment(), NotificationObserver {
    private var _binding: ShopFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShopFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.discountsSwitch.text = getString(R.string.notify_me_about_discounts)
        // The switch starts from the bit in the player's option flags.
        binding.discountsSwitch.isChecked = Player.options.hasFlag(PlayerOptions.allowPushForDiscounts.value)
        binding.discountsSwitch.setOnCheckedChangeListener { _, isChecked ->
            val flag = PlayerOptions.allowPushForDiscounts.value
            // Only the discounts bit is set or cleared; the other option bits are kept, and the
            // whole value is then sent to the server under "op".
            Player.options = if (isChecked) Player.options.withFlag(flag) else Player.options.withoutFlag(flag)
            FirebaseMessaging.getInstance().let { if (isChecked) it.subscribeToTopic("discounts") else it.unsubscribeFromTopic("discounts") }
            Player.updateToServer(mapOf("op" to Player.options))
        }
        refresh()
        NotificationCenter.addObserver(this, NotificationName.playerCtPurchasesChanged)
    }

    private fun refresh() {
        val config = ServerInfo.config
        val now = System.currentTimeMillis() / 1000
        // A promo counts only while now, in seconds, lies within from..to, ends included.
        val promo = config.promoPeriod?.takeIf { now in it.from..it.to }
        binding.promoStack.visibility = if (promo == null) View.GONE else View.VISIBLE
        binding.promoIconLbl.text = promo?.ico
        binding.promoTextLbl.text = promo?.let { "${it.title}: +${it.bonus}% 💎" }
        // the bonus your purchases have reached, plus a promo period's while it lasts, in percent
        val bonus = config.calculateBonus(Player.ctPurchases) + (promo?.bonus ?: 0)
        binding.bonusStack.visibility = if (bonus > 0) View.VISIBLE else View.GONE
        binding.bonusIconLbl.text = "💎"
        binding.bonusTextLbl.text = "+$bonus% 💎"
        // the first discount not reached yet (the list runs from the largest down)
        val next = config.discounts.lastOrNull { it.first() > Player.ctPurchases }
        binding.discountStack.visibility = if (next == null) View.GONE else View.VISIBLE
        binding.discountIconLbl.text = "🛒"
        binding.discountTextLbl.text = next?.let { "${it.first()}: +${it.last()}% 💎" }
        binding.discountsView.discounts = config.discounts
        binding.discountsView.ctPurchases = Player.ctPurchases
        // Rebuilt from scratch on every refresh, so rows don't pile up.
        binding.stackView.removeAllViews()
        // Products run from the fewest diamonds up.
        config.purchases.entries.sortedBy { it.value }.forEach { (productId, diamonds) ->
            val item = ShopItemViewBinding.inflate(layoutInflater, binding.stackView, true)
            // The extra is the bonus percent of the base: 1000 diamonds at 15% adds 1000 * 15 /
            // 100 = 150.
            item.purchaseTextView.text = "${diamonds.longFormatted()} 💎" + if (bonus > 0) " +${(diamonds * bonus / 100).longFormatted()} 💎" else ""
            item.purchaseBtn.text = "🛒"
            item.purchaseBtn.setOnClickListener { purchase(productId) }
        }
    }

    /** Buys through the store; the server hears of a paid purchase from the store and credits it. */
    private fun purchase(productId: String) {
        // Success shows nothing here; a new purchase count arrives as playerCtPurchasesChanged and
        // redraws the screen.
        Billing.purchase(requireActivity(), productId) { paid ->
            if (!paid) PopupMsg("The purchase was not completed", PopupMsg.Level.warning).show()
        }
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        // Notifications after onDestroyView are ignored.
        if (_binding != null) refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.removeObserver(this)
        _binding = null
    }
}
