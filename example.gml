graph [
	node [ id 1 label "A" graphics [ x 100 y 50 w 40 h 30 ] melrenix_layer 1 melrenix_horizontal_order 1 ]
	node [ id 2 label "B" graphics [ x 300 y 50 w 40 h 30 ] melrenix_layer 1 melrenix_horizontal_order 2 melrenix_anchor_to_sides 4 ]
	node [ id 3 label "C" graphics [ x 200 y 200 w 60 h 30 ] ]
	edge [ source 1 target 3 LabelGraphics [ text "a to c" position 17 ] melrenix_figure_id 7 ]
	edge [ source 2 target 3 ]
]
