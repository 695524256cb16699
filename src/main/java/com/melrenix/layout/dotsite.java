package com.melrenix.layout;

import y.base.Node;

/**
 * Holds either an id or a node, depending on the constructor; the other field keeps its default.
 */
public class dotsite {
    public long id;
    public Node node;

    /** Creates a new instance of dotsite */
    dotsite(long new_id)
    {
        id = new_id;
    }

    
    dotsite(Node new_node)
    {
        node = new_node;
    }

}
