package ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment base that inflates getLayoutId() through data binding and returns the binding's view.
 */
public abstract class BaseBindingFragment<VB extends ViewDataBinding> extends Fragment {

    public ViewDataBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Runs after binding is assigned, so subclasses can use binding inside initViews.
        initViews();
        return binding.getRoot();
    }

    /**
     * Trả về ID layout của Fragment
     */
    public abstract int getLayoutId();

    /**
     * Hàm khởi tạo UI, được gọi ngay sau khi binding
     */
    public abstract void initViews();

}
