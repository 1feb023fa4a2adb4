/*
 * Creates a fragment's view from a view binding factory, then runs the setup hooks once the view
 * exists. onCreateView either returns the binding's root directly, or returns an empty FrameLayout
 * that receives the root after an asynchronous inflate. In that second path, onViewCreated runs
 * for the FrameLayout, and binding is set only once the inflate finishes. The binding is cleared
 * in onDestroyView.
 */
package com.dorraro.app.photo.video.status.savevideostatus.utilities.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.viewbinding.ViewBinding

abstract class ParentFragment<T : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> T,
) : BasePermission() {

    private var viewBinding: T? = null

    /** The view's binding, from onCreateView until onDestroyView. */
    var binding: T
        get() = viewBinding!!
        set(value) {
            viewBinding = value
        }

    /** Runs once the view exists; by default the setup hooks below, in order. */
    open fun setupViews() {
        initViews()
        initObservers()
        initClickAbleViews()
    }

    open fun initViews() {}
    open fun initObservers() {}
    open fun initClickAbleViews() {}

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parent = FrameLayout(requireContext())

        // Reads the private mLayoutId field from the binding root by reflection. Any exception,
        // including one from a null binding, is printed and gives null.
        fun getResourceIdFromBinding(binding: ViewBinding?): Int? =
            try {
                val rootView = binding!!.root
                val field = rootView.javaClass.getDeclaredField("mLayoutId")
                field.isAccessible = true
                field.getInt(rootView)
            } catch (e: Exception) {
                e.printStackTrace()
                null // Return null if an issue occurs
            }

        // viewBinding is null until a binding is assigned and again after onDestroyView; in that
        // case the lookup gives null and the else branch runs.
        val layoutId = getResourceIdFromBinding(viewBinding)

        if (layoutId != null) {
            val asyncInflate = AsyncLayoutInflater(requireContext())
            // The view passed to the callback is ignored: the binding is built again from
            // layoutInflater, and its root is added to parent.
            asyncInflate.inflate(layoutId, parent, AsyncLayoutInflater.OnInflateFinishedListener { _, _, _ ->
                binding = bindingFactory(layoutInflater)
                parent.addView(binding.root)
            })
        } else{
            // In the synchronous path, the binding root itself becomes the fragment view and
            // parent is not used.
            binding = bindingFactory(inflater)
            return binding.root
        }

        return parent
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
