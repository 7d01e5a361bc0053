package com.velnofen.mofangyun.base;

/**
 * Base for presenters: holds the screen (view) between attach and detach. Requests check nothing
 * themselves, so stopRequest must cancel what is still running before detach clears the view.
 */
public abstract class BasePresent<V> {

    public V view;

    /**
     * The activity or fragment passes itself; it must implement V.
     */
    @SuppressWarnings("unchecked")
    public void attach(Object view) {
        this.view = (V) view;
    }

    public void detach() {
        this.view = null;
    }

    public abstract void stopRequest();
}
