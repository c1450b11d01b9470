/*
 * Base RecyclerView adapter whose item views are data-binding layouts; subclasses supply the item
 * type, a view model per type and the per-item binding work. createBindingViewHolder inflates each
 * holder through BindingViewHolder.creator, then attaches the shared rebind callback and the
 * adapter's current click and focus listeners. When a binding invalidates itself, the callback
 * cancels the immediate rebind and posts notifyItemChanged with payloadMarker. The update then
 * comes back through bindHolder, which skips bindItem when only markers arrive but always flushes
 * pending bindings. The RecyclerView is known only after onAttachedToRecyclerView has stored it.
 */
package com.alnolin.legotv.mobile.feature.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BindingAdapter<VB extends ViewDataBinding> extends RecyclerView.Adapter
{
    public static final class BindingViewHolder<VB extends ViewDataBinding> extends RecyclerView.ViewHolder
    {

        public static final Creator creator = new Creator(null);
        private final VB binding;
        private final Object viewModel;

        /**
         * The marker argument is ignored; this public form lets Creator build a holder from an
         * untyped binding, which is cast to VB without a check.
         */
        public BindingViewHolder(ViewDataBinding viewdatabinding, Object obj, DefaultConstructorMarker defaultconstructormarker)
        {
            this((VB)viewdatabinding, obj);
        }

        private BindingViewHolder(VB viewdatabinding, Object obj)
        {
            super(viewdatabinding.getRoot());
            binding = viewdatabinding;
            viewModel = obj;
            // The view model goes into binding variable 1 once, at construction; nothing in this
            // class replaces it, so a holder keeps the same view model for its whole life.
            binding.setVariable(1, viewModel);
        }

        public final VB getBinding()
        {
            return binding;
        }

        public final Object getViewModel()
        {
            return viewModel;
        }

        public final void setItemClickListener(final Function1<? super Integer, Unit> itemClickListener)
        {
            binding.getRoot().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A position of -1 means the holder is no longer tied to an adapter item, so
                    // the click is dropped instead of reporting an invalid index.
                    if(BindingViewHolder.this.getAdapterPosition() != -1)
                        itemClickListener.invoke(BindingViewHolder.this.getAdapterPosition());
                }
            });
        }

        public final void setFocusChangeListener(final Function4<? super Integer, ? super Boolean, Object, ? super View, Unit> focusChangeListener)
        {
            binding.getRoot().setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean flag)
                {
                    // Same -1 guard as the click listener; the listener then receives the
                    // position, whether focus was gained, this holder's view model and the view.
                    if(BindingViewHolder.this.getAdapterPosition() != -1)
                    {
                        Integer position = BindingViewHolder.this.getAdapterPosition();
                        Object obj = BindingViewHolder.this.getViewModel();
                        focusChangeListener.invoke(position, Boolean.valueOf(flag), obj, view);
                    }
                }
            });
        }

        public static final class Creator
        {

            public final <VB extends ViewDataBinding, VM> BindingViewHolder<VB> create(ViewGroup viewgroup, int layoutId, VM viewModel)
            {
                // attachToParent is false because RecyclerView adds the item view itself; the
                // parent only supplies layout params and the context.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewgroup.getContext()), layoutId, viewgroup, false);
                return new BindingViewHolder<>(binding, viewModel, null);
            }

            private Creator()
            {
            }

            public Creator(DefaultConstructorMarker defaultconstructormarker)
            {
                this();
            }
        }

    }

    public static final class Companion
    {

        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker defaultconstructormarker)
        {
            this();
        }
    }


    public static final Companion companion = new Companion(null);
    /**
     * bindHolder compares payloads to this object by identity, so only this exact instance counts
     * as the rebind marker.
     */
    private static final Object payloadMarker = new Object();
    private WeakReference<RecyclerView> recyclerView;
    /**
     * Both listeners start as shared no-op instances, so a holder created before any setter call
     * still gets a non-null listener.
     */
    private Function1<? super Integer, Unit> itemClickListener = (Function1)NoOpItemClickListener.INSTANCE;
    private Function4<? super Integer, ? super Boolean, Object, ? super View, Unit> focusChangeListener = (Function4)NoOpFocusChangeListener.INSTANCE;
    // Defers a rebind to the adapter so RecyclerView can redraw the item with a payload
    private final OnRebindCallback<VB> rebindCallback = new OnRebindCallback<VB>()
    {
        // Returning false cancels the binding's own rebind and posts notifyItemChanged with the
        // marker, so the update runs through bindHolder. The rebind goes ahead directly when the
        // RecyclerView is gone, when it is computing a layout, or when the view has no adapter position.
        @Override
        public boolean onPreBind(VB viewdatabinding)
        {
            RecyclerView view = (RecyclerView)BindingAdapter.getRecyclerViewRef(BindingAdapter.this).get();
            if(view != null)
            {
                int position = view.getChildAdapterPosition(viewdatabinding.getRoot());
                if(!view.isComputingLayout() && position != -1)
                {
                    BindingAdapter.this.notifyItemChanged(position, BindingAdapter.getPayloadMarker());
                    return false;
                }
                return true;
            }
            return true;
        }
    };

    public static final WeakReference getRecyclerViewRef(BindingAdapter bindingadapter)
    {
        return bindingadapter.recyclerView;
    }

    public static final Object getPayloadMarker()
    {
        return payloadMarker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return createBindingViewHolder(viewgroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int i)
    {
        // The cast selects the BindingViewHolder overload below, which always throws; real binding
        // goes through the three-argument form and bindHolder.
        onBindViewHolder((BindingViewHolder<VB>)x, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int i, List list)
    {
        bindHolder((BindingViewHolder)x, i, list);
    }

    @Override
    public int getItemViewType(int i)
    {
        return getItemType(i);
    }

    public BindingViewHolder<VB> createBindingViewHolder(ViewGroup viewgroup, int i)
    {
        // The view type, not a position, is passed to getViewModel, so every holder of one type
        // gets whatever object the subclass returns for that type.
        BindingViewHolder<VB> holder = BindingViewHolder.creator.create(viewgroup, i, getViewModel(i));
        holder.getBinding().addOnRebindCallback(rebindCallback);
        // The listeners are copied into the holder here; a later setItemClickListener or
        // setFocusChangeListener call only reaches holders created afterwards.
        holder.setItemClickListener(itemClickListener);
        holder.setFocusChangeListener(focusChangeListener);
        return holder;
    }

    public void bindHolder(BindingViewHolder<? extends VB> bindingviewholder, int i, List<Object> list)
    {
        // Example: payloads [marker] skip bindItem; [marker, someChange] and an empty list both
        // call bindItem with the whole list.
        if(!list.isEmpty())
        {
            // Payloads that only carry the rebind marker need no full bind
            boolean hasOtherPayload = false;
            for(Object payload : list)
            {
                if(payload != payloadMarker)
                {
                    hasOtherPayload = true;
                    break;
                }
            }
            if(hasOtherPayload)
                bindItem(bindingviewholder, i, list);
        } else
        {
            bindItem(bindingviewholder, i, list);
        }
        // Runs the binding's pending changes right away, so a marker-only bind still applies the
        // view-model update that onPreBind held back.
        bindingviewholder.getBinding().executePendingBindings();
    }

    public void onBindViewHolder(BindingViewHolder<? extends VB> bindingviewholder, int i)
    {
        // Every call ends here with an exception; RecyclerView binds through the three-argument
        // onBindViewHolder, which goes to bindHolder.
        throw new IllegalArgumentException("Just overridden to make final.");
    }

    public final void setItemClickListener(Function1<? super Integer, Unit> function1)
    {
        itemClickListener = function1;
    }

    public final void setFocusChangeListener(Function4<? super Integer, ? super Boolean, Object, ? super View, Unit> function4)
    {
        focusChangeListener = function4;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerview)
    {
        // Held weakly, so the adapter does not keep the RecyclerView alive; onPreBind treats a
        // cleared reference as no RecyclerView and lets the rebind run directly.
        recyclerView = new WeakReference<>(recyclerview);
    }

    protected abstract void bindItem(BindingViewHolder bindingviewholder, int i, List<Object> list);

    protected abstract int getItemType(int i);

    /**
     * Receives the view type from createBindingViewHolder, not an adapter position.
     */
    protected abstract Object getViewModel(int i);
}
