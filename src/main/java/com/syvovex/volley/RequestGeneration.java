package com.syvovex.volley;

/**
 * Counts the restarts of one paged list. A callback from wrap() passes a reply on only when the
 * list has not been restarted since its request was sent, so a late page of an earlier load is
 * dropped.
 */
public class RequestGeneration {
    private int generation;

    public void next() {
        generation++;
    }

    public VolleyJsonParser.VolleyCallback wrap(final VolleyJsonParser.VolleyCallback callback) {
        final int sent = generation;
        return new VolleyJsonParser.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (sent == generation) callback.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                if (sent == generation) callback.onFailure(error);
            }
        };
    }
}
