package tasks;

import com.cybenix.bean.VodCategory;

import data.MediaRepository;
import handler.FragmentHandler;

/**
 * Loads one page of a category and hands it to the handler, with the page
 * index as the message's what.
 */
public final class CategoryLoadTask implements Runnable {
    public final FragmentHandler handler;
    public final VodCategory category;
    public final int page;

    public CategoryLoadTask(FragmentHandler handler, VodCategory category, int page) {
        this.handler = handler;
        this.category = category;
        this.page = page;
    }

    @Override
    public void run() {
        handler.obtainMessage(page, MediaRepository.getInstance().queryCategoryPage(category, page)).sendToTarget();
    }
}
