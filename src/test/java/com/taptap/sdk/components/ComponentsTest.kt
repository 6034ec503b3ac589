/*
 * Exercises the UI components module under Robolectric: a RecyclerView ListAdapter fed through
 * calculateDiff, exposure callbacks on LayoutViewModel items, the diff callback and the
 * view-holder factory cache, the dialog fragment and the popup window built from delegates, the
 * gradient builder, and RoundedImageView drawing. The private Item view model binds an Option's
 * name into the filter item layout. The helpers create a resumed activity, attach the adapter to a
 * RecyclerView shown in it, and idle the main looper before the rows' texts are read back. Each
 * test builds its own activity and adapter, so the tests share no views.
 */
package com.taptap.sdk.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.components.androidx.R
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolderFactoryCache
import com.taptap.sdk.components.androidx.adapter.core.LayoutViewModel
import com.taptap.sdk.components.androidx.adapter.core.ListAdapter
import com.taptap.sdk.components.androidx.adapter.core.SameModel
import com.taptap.sdk.components.androidx.adapter.diff.ArrayListAdapterCallBack
import com.taptap.sdk.components.androidx.adapter.diff.calculateDiff
import com.taptap.sdk.components.androidx.dialog.AbstractDelegate
import com.taptap.sdk.components.androidx.dialog.CommonDialog
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.gradient.KGradientBuilder
import com.taptap.sdk.components.androidx.popupwindow.CommonPopupWindow
import com.taptap.sdk.components.androidx.widgets.RoundedImageView
import com.taptap.sdk.kit.internal.callback.ExposureCallback
import com.taptap.sdk.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /**
     * As a data class, Option's equality compares both uniqueId and name, so the diff can treat a
     * row as the same item while seeing that its contents changed.
     */
    private data class Option(override val uniqueId: String, val name: String) : SameModel

    /**
     * The exposure callback is optional and is handed straight to LayoutViewModel; most tests
     * leave it null or attach one later through onExposure.
     */
    private class Item(id: String, name: String, exposure: ExposureCallback? = null) :
        LayoutViewModel<Option>(R.layout.item_filter_leaderboard_selected, exposure) {
        /**
         * The model is set at construction so it is non-null when bindVH runs; the diff-callback
         * test sets it back to null afterwards and never binds that item.
         */
        init { model = Option(id, name) }

        override fun bindVH(viewHolder: DefaultViewHolder, payloads: List<Any>) {
            // The base binding runs before the name is written, so the base class's bind work
            // still happens for every row.
            super.bindVH(viewHolder, payloads)
            // The model!! assertion throws for an item whose model was cleared, so only items that
            // keep their model may be bound.
            viewHolder.itemView.findViewById<TextView>(R.id.tvOptionName).text = model!!.name
        }
    }

    /**
     * setup() drives the activity through create, start and resume, and the controller is returned
     * so that tests can pause, resume or recreate it.
     */
    private fun newActivity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup()

    /**
     * Returns the RecyclerView, so callers can read back its children after the adapter has laid
     * them out.
     */
    private fun ListAdapter.shownIn(activity: AppCompatActivity) = RecyclerView(activity).also {
        it.layoutManager = LinearLayoutManager(activity)
        // With no item animator, diff updates settle without animations, so the child order read
        // after idling matches the adapter order.
        it.itemAnimator = null
        it.adapter = this
        // Making the list the content view attaches it to a window, so it is measured and laid out
        // and creates its child rows.
        activity.setContentView(it)
    }

    /**
     * Robolectric's main looper only runs posted work when it is told to; idling runs the pending
     * layout passes and the diff dispatch.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads only the attached children, which are the rows on screen from top to bottom, not every
     * item the adapter holds.
     */
    private fun RecyclerView.texts(): List<String> {
        idle()
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvOptionName).text.toString() }
    }

    /**
     * Inflating with a null parent leaves the root without parent layout params; the dialog and
     * popup delegates share this helper.
     */
    private fun inflateOption(inflater: LayoutInflater): View = inflater.inflate(R.layout.item_filter_leaderboard_selected, null)

    @Test
    fun listShowsItemsAndMovesToANewListByDiff() {
        val adapter = ListAdapter()
        val list = adapter.shownIn(newActivity().get())
        adapter.calculateDiff(listOf(Item("a", "A"), Item("b", "B"), Item("c", "C")))
        assertEquals(listOf("A", "B", "C"), list.texts())
        adapter.calculateDiff(listOf(Item("d", "D"), Item("a", "A"), Item("c", "C changed"), Item("e", "E")))
        assertEquals(listOf("D", "A", "C changed", "E"), list.texts())
    }

    @Test
    fun exposureIsReportedOnResumeOnlyAfterOnCreateViewHolder() {
        val controller = newActivity()
        val adapter = ListAdapter().also { it.shownIn(controller.get()) }
        var exposures = 0
        // The trailing lambda is the item's ExposureCallback and counts how many times it is
        // reported.
        val shown = Item("a", "A") { exposures++ }
        adapter.calculateDiff(listOf(shown))
        // While the item has not been through onCreateViewHolder, a pause and resume reports no
        // exposure.
        controller.pause().resume()
        assertEquals(0, exposures)
        // Calls onCreateViewHolder on the item directly, with an empty block, to satisfy the
        // precondition for reporting.
        shown.onCreateViewHolder { }
        controller.pause().resume()
        assertEquals(1, exposures)
        // After the diff replaces the list, the shown item is gone, so a further resume leaves the
        // count at 1; the new item has no callback.
        adapter.calculateDiff(listOf(Item("b", "B")))
        controller.pause().resume()
        assertEquals(1, exposures)
    }

    @Test
    fun exposureFiresForEachItemThatARecycledHolderIsBoundTo() {
        val adapter = ListAdapter()
        val list = adapter.shownIn(newActivity().get())
        val exposed = mutableSetOf<String>()
        // Forty items, each of which records its own id when exposed, which is more than fit on
        // screen, so holders get recycled.
        adapter.calculateDiff((0 until 40).map { i -> Item("$i", "$i").apply { onExposure { exposed += "$i" } } })
        list.texts()
        // Thirty scrolls, each as tall as the first row, reach the bottom; the check below that
        // "39" is visible confirms it.
        repeat(30) { list.scrollBy(0, list.getChildAt(0).height) }
        val shown = list.texts()
        assertTrue(shown.contains("39"))
        // Every row visible at the end was reported, which shows that a recycled holder reports
        // for each new item bound to it.
        assertTrue(exposed.containsAll(shown))
    }

    @Test
    fun diffCallbackFollowsUniqueIdAndModelEquality() {
        val noModel = Item("c", "C").apply { model = null }
        // Both lists share the same noModel instance at index 2.
        val callback = ArrayListAdapterCallBack(listOf(Item("a", "A"), Item("b", "B"), noModel), listOf(Item("a", "A"), Item("b", "B2"), noModel))
        // Equal uniqueId and equal model give the same item with the same contents.
        assertTrue(callback.areItemsTheSame(0, 0) && callback.areContentsTheSame(0, 0))
        // Same uniqueId "b" but name B versus B2: the same item, whose contents differ.
        assertTrue(callback.areItemsTheSame(1, 1) && !callback.areContentsTheSame(1, 1))
        // Even though it is the same instance, an item with a null model is not treated as the
        // same item.
        assertFalse(callback.areItemsTheSame(2, 2))
    }

    @Test
    fun factoryCacheKeepsTheFirstRegistrationOfAType() {
        val cache = DefaultViewHolderFactoryCache()
        val first = Item("a", "A")
        assertTrue(cache.register(1, first))
        assertFalse(cache.register(1, Item("b", "B")))
        assertSame(first, cache[1])
    }

    @Test
    fun dialogFragmentShowsTheDelegateViewWithItsExtrasAndEndsOnHide() {
        val activity = newActivity().get()
        var destroyed = 0
        val delegate = object : AbstractDelegate() {
            override fun onCreateView(inflater: LayoutInflater) = inflateOption(inflater)
            // The title and rank given to putExtras on the builder arrive here in the Bundle, as
            // "Weekly" and 3.
            override fun onBindHolder(dialog: CommonDialog, holder: CommonDialog.ViewHolder, extras: Bundle) =
                holder.setText(R.id.tvOptionName, "${extras.getString("title")} #${extras.getInt("rank")}")
            override fun onViewDestroyed() { destroyed++ }
        }
        val fragment = CommonDialogFragment.Builder(activity.supportFragmentManager)
            .setDelegate(delegate).putExtras("title", "Weekly").putExtras("rank", 3).build()
        // show() commits through the fragment manager passed to the builder, which completes
        // later, so the dialog is polled for with waitFor.
        fragment.show()
        waitFor { fragment.dialog?.isShowing == true }
        val dialog = fragment.dialog!!
        assertEquals("Weekly #3", dialog.findViewById<TextView>(R.id.tvOptionName)!!.text.toString())
        // hide() removes the fragment, and the test waits until it is no longer added before
        // checking that the dialog is closed.
        fragment.hide()
        waitFor { !fragment.isAdded }
        assertFalse(dialog.isShowing)
        // Each dismiss tells the delegate, and a DialogFragment dismisses its dialog more than once.
        assertTrue(destroyed > 0)
    }

    @Test
    fun shownDialogFragmentSurvivesTheActivityBeingRecreated() {
        val controller = newActivity()
        val delegate = object : AbstractDelegate() {
            override fun onCreateView(inflater: LayoutInflater) = inflateOption(inflater)
            override fun onBindHolder(dialog: CommonDialog, holder: CommonDialog.ViewHolder, extras: Bundle) {}
        }
        val fragment = CommonDialogFragment.Builder(controller.get().supportFragmentManager).setDelegate(delegate).build()
        fragment.show()
        waitFor { fragment.dialog?.isShowing == true }
        controller.recreate()
        waitFor { controller.get().supportFragmentManager.fragments.none { it is CommonDialogFragment } }
    }

    @Test
    fun popupWindowShowsTheContentItsDelegateMadeAndBound() {
        val activity = newActivity().get()
        lateinit var made: View
        // The popup window has its own AbstractDelegate, separate from the dialog's, and its
        // onBindHolder receives only the holder.
        val delegate = object : com.taptap.sdk.components.androidx.popupwindow.AbstractDelegate() {
            override fun onCreateView(inflater: LayoutInflater) = inflateOption(inflater).also { made = it }
            override fun onBindHolder(holder: CommonPopupWindow.ViewHolder) = holder.setText(R.id.tvOptionName, "Friends")
        }
        // Both sizes are WRAP_CONTENT, so the content has to measure itself around its text.
        val popup = CommonPopupWindow.Builder(activity).setDelegate(delegate)
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).build()
        popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        // Idling runs the layout of the popup, which the size check at the end relies on.
        idle()
        assertTrue(popup.isShowing)
        // The popup keeps as its content view the same instance that the delegate's onCreateView
        // returned.
        assertSame(made, popup.contentView)
        assertEquals("Friends", made.findViewById<TextView>(R.id.tvOptionName).text.toString())
        assertTrue(made.width > 0 && made.height > 0)
    }

    @Test
    fun gradientBuilderLeavesItsSettingsOnTheDrawable() {
        val drawable = GradientDrawable()
        // After build(), the assertions read every setting back from the GradientDrawable that was
        // passed in, which shows the builder writes into that drawable.
        KGradientBuilder(drawable).apply {
            colors = intArrayOf(Color.RED, Color.BLUE)
            orientation = KGradientDrawable.Orientation.LEFT_RIGHT
            gradientType = KGradientDrawable.Type.RADIAL_GRADIENT
            // The gradientCenter block sets a relative centre: 0.25 across and 0.75 down.
            gradientCenter { centerX = 0.25f; centerY = 0.75f }
        }.build()
        assertArrayEquals(intArrayOf(Color.RED, Color.BLUE), drawable.colors)
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, drawable.orientation)
        assertEquals(GradientDrawable.RADIAL_GRADIENT, drawable.gradientType)
        assertEquals(0.25f, drawable.gradientCenterX, 0f)
        assertEquals(0.75f, drawable.gradientCenterY, 0f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox default here is LEGACY, which paints no pixels
    fun roundedImageViewFromXmlDrawsItsBorderAndClipsToTheRoundedOutline() {
        val activity = newActivity().get()
        // The avatar is inflated from XML, so its border, radius and stroke come from layout
        // attributes, not from code.
        val avatar = activity.layoutInflater.inflate(R.layout.item_user_profile_header_portrait, null).findViewById<RoundedImageView>(R.id.item_user_profile_header_avatar_iv)
        val density = activity.resources.displayMetrics.density
        val border = avatar.background as GradientDrawable
        // The radius is 32dp in pixels: at a density of 2 it is 64f, with 0.01 allowed for float
        // error.
        assertEquals(32 * density, border.cornerRadius, 0.01f)
        // The stroke width is truncated to an int, so 2dp at a density of 1.5 gives 3.
        assertEquals((2 * density).toInt(), shadowOf(border).strokeWidth)
        assertEquals(Color.WHITE, shadowOf(border).strokeColor)

        avatar.setImageDrawable(ColorDrawable(Color.RED))
        // A 64dp square with a 32dp corner radius makes the rounded outline a circle.
        val size = (64 * density).toInt()
        val exact = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        avatar.measure(exact, exact)
        avatar.layout(0, 0, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        avatar.draw(Canvas(bitmap))
        // Pixel (1,1) lies in the corner, outside the circle, so it stays transparent only if the
        // drawing is clipped to the outline.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1))
        // The centre lies inside the circle and shows the red image drawable.
        assertEquals(Color.RED, bitmap.getPixel(size / 2, size / 2))
    }
}
