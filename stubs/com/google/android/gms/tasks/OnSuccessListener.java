// Stand-in for Play services Tasks (no Play services here): told a task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
