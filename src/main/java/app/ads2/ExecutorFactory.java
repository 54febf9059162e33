/*
 * Creates ExecutorService pools from a thread factory and type, from a fixed thread count, or from
 * size bounds.
 */
package app.ads2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {

   ExecutorService newPool(ThreadFactory factory, int type);

   ExecutorService newFixedPool(int nThreads);

   ExecutorService newCustomPool(int minimum, ThreadFactory factory, int maximum);
}
