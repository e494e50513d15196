/*
 * Shows the device camera's preview in a surface and takes photos with it. The surface callbacks
 * drive the camera's life: surfaceCreated opens the camera and attaches the preview,
 * surfaceChanged picks a preview size and starts the preview, and surfaceDestroyed stops and
 * releases it. takePhoto and startPreviewing use the same camera field, so they work only between
 * creation and destruction of the surface. The captured JPEG is written to capturedphoto.jpg in
 * the app's external files directory, and then Settings.photoTaken is set for the rest of the game
 * to read.
 */
package com.sytera.ag2;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sytera.angrygran2.Settings;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "CameraTest";
	private Context mContext;
	private Camera mCamera;
	private final SurfaceHolder mSurfaceHolder;
	static final int FOTO_MODE = 0;
	

	
	
	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
			Log.d(TAG, "onShutter'd");
		}
	};
	Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			Log.d(TAG, "onPictureTaken - raw");
		}
	};

	/** Handles data for jpeg picture */
	Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			
			
			// Every photo goes to the same file name, so each capture overwrites the last one.
			try (FileOutputStream outStream = new FileOutputStream(getContext().getExternalFilesDir(null)
					.getPath() + "/capturedphoto.jpg")) {
				outStream.write(data);
				Log.d(TAG, "onPictureTaken - wrote bytes: " + data.length);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Set after the try block, so the flag is raised even when the file could not be
			// opened or written.
			Settings.photoTaken = true;
			Log.d(TAG, "onPictureTaken - jpeg");
		}
	};

	public CameraSurfaceView(Context pContext) {
		super(pContext);

		mContext = pContext;
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		// Camera previews on older Android versions needed the push-buffer surface type; newer
		// versions set it themselves and ignore this call.
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder pSurfaceHolder) {
		// Opens the first back-facing camera; the field is then shared by every other method here.
		mCamera = Camera.open();
		try {
			mCamera.setPreviewDisplay(pSurfaceHolder);
		} catch (IOException exception) {
		}
	}
	
	public void takePhoto(){
		mCamera.takePicture(shutterCallback, rawCallback, jpegCallback);
		
	}

	/**
	 * Releases the camera and clears the field, so takePhoto or startPreviewing called after this
	 * has no camera to use.
	 */
	public void surfaceDestroyed(SurfaceHolder pSurfaceHolder) {
		mCamera.stopPreview();
		mCamera.release();
		mCamera = null;
	}
	
	public void startPreviewing(){
		mCamera.startPreview();
	}
	

	public void surfaceChanged(SurfaceHolder pSurfaceHolder, int pPixelFormat,
			int pWidth, int pHeight) {
		// Picks a preview size: an exact match with the surface wins, otherwise the last supported
		// size within 100 pixels of both sides. For example, with a surface of 800x480 and sizes
		// 640x480, 720x480 and 864x480, 640 is 160 off and skipped, 720 and 864 both fit, and the
		// later 864x480 is used.
		Camera.Parameters parameters = mCamera.getParameters();
		
		
		
		boolean useSurface = false;
		int otherX = 0;
		int otherY = 0;
		
		System.out.println("WIDTH: " + pWidth + " Height: " + pHeight);
		
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		for(int i = 0; i < sizes.size(); i++){
			
			
			System.out.println("SUPPORTED X: " + sizes.get(i).width + " SUPPORTED Y: " + sizes.get(i).height);
			
			if(pWidth == sizes.get(i).width && pHeight == sizes.get(i).height){
				useSurface = true;
				// An exact match needs no near-match check, so the rest of this pass is skipped.
				continue;
			}
			if(pWidth < sizes.get(i).width + 100 && pWidth > sizes.get(i).width - 100 &&
					pHeight < sizes.get(i).height + 100 && pHeight > sizes.get(i).height - 100){
				otherX = sizes.get(i).width;
				otherY = sizes.get(i).height;
			}
		}
		
		if(useSurface){
			
			parameters.setPreviewSize(pWidth, pHeight);			
		}else if (otherX > 0 && otherY > 0){
			parameters.setPreviewSize(otherX, otherY);	
		}
		
		

		mCamera.setParameters(parameters);
		// The preview starts only once the chosen parameters are applied.
		mCamera.startPreview();
	}

}
