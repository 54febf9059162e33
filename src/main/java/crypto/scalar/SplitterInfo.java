package crypto.scalar;

import group.Precomputation;

/**
 * Interface containing necessary details regarding scalar splitter operations.
 * 
 */
public interface SplitterInfo {
    
    
    /**
     * A method that retrieves the precomputation holder associated with the 
     * splitter operations.
     * @return Precomputation object. 
     */
    Precomputation getHolder();
    
    /**
     * Is the 'scalar split' option enabled?
     */
    boolean isEnabled();

}
