/*
 * Wraps another edge label model so that each label is offered both in its normal shape and with
 * its width and height swapped. Candidates from the underlying model are rewrapped with a
 * ModelParameter that records the inner parameter and whether it came from the swapped-size query,
 * and isRotated reads that flag back. Placement, default parameters and parameters built from
 * bounds are delegated to the underlying model, and the last two are always marked unrotated.
 */
package com.melrenix.layout;

import y.base.YCursor;
import y.base.YList;
import y.geom.OrientedRectangle;
import y.geom.YDimension;
import y.geom.YRectangle;
import y.layout.EdgeLabelCandidate;
import y.layout.EdgeLabelLayout;
import y.layout.EdgeLabelModel;
import y.layout.EdgeLayout;
import y.layout.NodeLayout;

public class RotatedEdgeLabelModel implements EdgeLabelModel {
    private EdgeLabelModel underlyingModel;

    public RotatedEdgeLabelModel(EdgeLabelModel model) {
	underlyingModel = model;
    }

    public EdgeLabelModel getUnderlyingModel() {
	return underlyingModel;
    }

    public static boolean isRotated(Object para) {
	if (para instanceof ModelParameter) {
	    ModelParameter modelParam = (ModelParameter) para;
	    return modelParam.isRotated;
	}
	return false;
    }

    
    public OrientedRectangle getLabelPlacement(YDimension labelSize, EdgeLayout edgeLayout,
					       NodeLayout sourceNode, NodeLayout targetNode, Object para)
    {
	// The parameter must be a ModelParameter from this model, or this cast fails; placement passes
	// only its inner parameter to the underlying model.
	ModelParameter modelParam = (ModelParameter) para;
	
	return (underlyingModel.getLabelPlacement(labelSize, edgeLayout, sourceNode, 
						  targetNode, modelParam.innerParam));
    }

    public Object getDefaultParameter() {
	Object underlyingDefaultPara = underlyingModel.getDefaultParameter();
	ModelParameter defaultPara = new ModelParameter(underlyingDefaultPara, false);
	return defaultPara;
    }
    
    public Object createModelParameter(OrientedRectangle labelBounds, EdgeLayout edgeLayout,
				       NodeLayout sourceLayout, NodeLayout targetLayout) 
    {
	Object underlyingModelPara = underlyingModel.createModelParameter(labelBounds, edgeLayout, sourceLayout, targetLayout);
	ModelParameter modelPara = new ModelParameter(underlyingModelPara, false);
	return modelPara;
    }
    
    public YList getLabelCandidates(EdgeLabelLayout label, EdgeLayout edgeLayout, NodeLayout sourceNode, NodeLayout targetNode) {
	YList result = new YList();

	// Collect candidates from the underlying model
	YList candidates = underlyingModel.getLabelCandidates(label, edgeLayout, sourceNode, targetNode);

	YCursor cur = candidates.cursor();
	while (cur.ok()) {
	    EdgeLabelCandidate cand = (EdgeLabelCandidate) cur.current();
	    // Normal candidates keep their location, size and internal flag, but they get a parameter
	    // marked unrotated and are tied to the original label.
	    ModelParameter para = new ModelParameter(cand.getParameter(), false);
	    EdgeLabelCandidate newCand = new EdgeLabelCandidate(cand.getLocation(), cand.getSize(), para, label, cand.isInternal());
	    result.add(newCand);
	    cur.next();
	}

	// Do the same with the rotated label
	EdgeLabelLayout rotatedLabelLayout = new RotatedEdgeLabelLayout(label);

	YList rotatedCandidates = underlyingModel.getLabelCandidates(rotatedLabelLayout, edgeLayout, 
								     sourceNode, targetNode);

	YCursor cur1 = rotatedCandidates.cursor();
	while (cur1.ok()) {
	    EdgeLabelCandidate cand = (EdgeLabelCandidate) cur1.current();
	    ModelParameter para = new ModelParameter(cand.getParameter(), true);
	    // Rotated candidates are also tied to the original label rather than the wrapper, so a
	    // chosen candidate applies to the real label with its parameter marked rotated.
	    EdgeLabelCandidate newCand = new EdgeLabelCandidate(cand.getLocation(), cand.getSize(), 
							 para, label, cand.isInternal());
	    result.add(newCand);
	    cur1.next();
	}

	// The result holds all normal candidates followed by all rotated ones.
	return result;
    }
    
    /**
     * Pairs the underlying model's parameter with the rotation flag. As an inner class, each
     * instance also keeps a reference to its enclosing model.
     */
    class ModelParameter {
	Object innerParam;
	boolean isRotated;

	public ModelParameter(Object innerParam, boolean rotated) {
	    this.innerParam = innerParam;
	    this.isRotated = rotated;
	}
    }

    /**
     * Presents an existing label to the underlying model with a swapped box. The label model and
     * preferred placement come from the wrapped label, while the model parameter is kept locally
     * and never passed back to it.
     */
    class RotatedEdgeLabelLayout implements EdgeLabelLayout {
	private EdgeLabelLayout edgeLabelLayout;
	private Object modelParam = null;

	public RotatedEdgeLabelLayout(EdgeLabelLayout edgeLabelLayout) {
	    this.edgeLabelLayout = edgeLabelLayout;
	}

	public EdgeLabelModel getLabelModel() {
	    return edgeLabelLayout.getLabelModel();
	}

	public byte getPreferredPlacement() {
	    return edgeLabelLayout.getPreferredPlacement();
	}

	public YRectangle getBox() {
	    YRectangle box = edgeLabelLayout.getBox();
	    // Keeps the box's corner position and swaps only its width and height.
	    YRectangle rotatedBox = new YRectangle(box.getX(), box.getY(), box.getHeight(), box.getWidth());
	    return rotatedBox;
	}

	public OrientedRectangle getOrientedBox() {
	    OrientedRectangle box = edgeLabelLayout.getOrientedBox();
	    return box;
	}

	public Object getModelParameter() {
	    return modelParam;
	}

	public void setModelParameter(Object param) {
	    modelParam = param;
	}
    }
}
