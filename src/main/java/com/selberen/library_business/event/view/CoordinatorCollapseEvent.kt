package com.selberen.library_business.event.view

//CollapsingToolbarLayout中是否折叠
class CoordinatorCollapseEvent(val isCollapse: Boolean){

}
