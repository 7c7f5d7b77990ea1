package layout

typealias Columns = Rows.Columns
typealias ColumnMeasure = Rows.Columns
typealias RowMeasure = Rows
typealias Boxes = Rows.Boxes
typealias RowScopeImpl = Rows.RowScopeImpl
