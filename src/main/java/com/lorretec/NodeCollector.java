/*
 * Gathers SecurityHandler nodes from a tree, optionally filtered by class, into an Object-typed
 * list built through Lists that starts as null. The two-argument collect returns its list
 * unchanged, so subclasses supply their children by overriding it. getComponents,
 * getComponentsByType and getFirst all start there.
 */
package com.lorretec;

public abstract class NodeCollector extends BaseHandler implements ChildrenProvider {
    @Override
    public SecurityHandler[] getComponents() {
        return (SecurityHandler[]) Lists.toArray(collect(null, null), SecurityHandler.class);
    }

    @Override
    public SecurityHandler[] getComponentsByType(Class<?> clazz) {
        return (SecurityHandler[]) Lists.toArray(collect(null, clazz), clazz);
    }

    public Object collect(SecurityHandler node,Object list,Class<SecurityHandler> byIntfClass) {
        if (node == null)
            return list;
        // A null class matches every node, and each node is added before its children.
        if (byIntfClass==null || byIntfClass.isAssignableFrom(node.getClass()))
                list = Lists.add(list,node);
        // NodeCollector nodes recurse through their own collect; other ChildrenProvider nodes add
        // their flat component array.
        if (node instanceof NodeCollector)
            list = ((NodeCollector)node).collect(list,byIntfClass);
        else if (node instanceof ChildrenProvider) {
            ChildrenProvider acc = (ChildrenProvider)node;
            list = Lists.addArray(list, byIntfClass==null?acc.getComponents():acc.getComponentsByType(byIntfClass));
        }
        return list;
    }

    public Object collect(Object list, Class<?> byIntfClass) {
        return list;
    }

    public <T extends SecurityHandler> T getFirst(Class<T> byInstanceOfClass) {
        Object obj = collect(null, byInstanceOfClass);
        // A null list means nothing matched, so null is returned rather than indexing.
        return obj == null ? null : (T) Lists.get(obj, 0);
    }
}
