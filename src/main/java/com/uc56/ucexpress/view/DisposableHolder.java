/*
 * Process-wide registry that groups Rx subscriptions by the string form of an owner tag, so
 * everything added under one tag can be disposed together when that owner finishes.
 */
package com.uc56.ucexpress.view;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DisposableHolder {

    private final static DisposableHolder holder = new DisposableHolder() ;

    public static DisposableHolder getDefault() {
        return holder;
    }

    private final Map<String, CompositeDisposable> disposableMap = new HashMap<>();

    public void addDisposable(Object tag , Disposable disposable){
        // Tags with equal toString values share one group; a null tag throws here.
        String key = tag.toString() ;
        if(disposableMap.get(key) == null)
            disposableMap.put(key,new CompositeDisposable()) ;
        disposableMap.get(key).add(disposable) ;
    }
    public void clearDisposable(Object tag){
        String key = tag.toString() ;
        // The group is removed before clearing, so a later add under the same tag starts a fresh
        // group.
        CompositeDisposable disposable = disposableMap.remove(key) ;
        if(disposable != null)
            disposable.clear();
    }
}
